/*
 * Lists the two transport choices a connection can use: TCP or UDP.
 */
package com.elretia.vpn.ui.sheets

enum class ProtocolConnectionType {
    TCP, UDP
}
