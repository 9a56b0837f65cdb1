/*
 * A shared text callback that ignores the string it receives.
 */
package com.elretia.vpn.ui.screens

internal object ProfileColumnFieldCallbackA : (String) -> Unit {
    override fun invoke(it: String) {}
}
