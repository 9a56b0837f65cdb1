/*
 * State factory: every call returns a new, separate MutableState holding an empty string.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PasswordState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf("")
}
