/*
 * Each call creates a fresh MutableState for a user name, starting as an empty string.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object UserNameState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf("")
}
