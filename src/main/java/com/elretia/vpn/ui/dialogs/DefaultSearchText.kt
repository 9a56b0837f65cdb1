/*
 * Makes a new, empty search-text state, and each call returns a separate holder.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultSearchText : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
