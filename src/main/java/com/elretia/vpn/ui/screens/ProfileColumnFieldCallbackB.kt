/*
 * A second shared text callback that also discards its string.
 */
package com.elretia.vpn.ui.screens

internal object ProfileColumnFieldCallbackB : (String) -> Unit {
    override fun invoke(it: String) {}
}
