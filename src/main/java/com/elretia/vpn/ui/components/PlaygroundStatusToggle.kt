/*
 * Steps a held ConnectivityStatus forward: NONE goes to CONNECTING, CONNECTED to DISCONNECT, and
 * any other value returns to NONE.
 */
package com.elretia.vpn.ui.components

import androidx.compose.runtime.MutableState

val playgroundStatusToggle: (MutableState<ConnectivityStatus>) -> Unit
    get() = {
        when (it.value) {
            ConnectivityStatus.NONE -> it.value = ConnectivityStatus.CONNECTING
            ConnectivityStatus.CONNECTED -> it.value = ConnectivityStatus.DISCONNECT
            else -> it.value = ConnectivityStatus.NONE
        }
    }
