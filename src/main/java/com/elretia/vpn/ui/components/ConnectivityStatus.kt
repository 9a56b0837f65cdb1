/*
 * Lists the phases of a tunnel connection, with helpers that group CONNECTING with RECONNECTING
 * and NONE with DISCONNECT.
 */
package com.elretia.vpn.ui.components

enum class ConnectivityStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    DISCONNECT,
    RECONNECTING;

    val isConnecting get() = this == CONNECTING || this == RECONNECTING
    val isConnected get() = this == CONNECTED
    val isDisconnected get() = this == NONE || this == DISCONNECT
}
