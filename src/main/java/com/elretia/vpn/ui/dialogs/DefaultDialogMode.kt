/*
 * Makes a new dialog-mode state that starts in Normal mode, and each call returns a separate
 * state.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultDialogMode : () -> MutableState<DialogMode> {
    override fun invoke(): MutableState<DialogMode> {
        return mutableStateOf(DialogMode.Normal)
    }
}
