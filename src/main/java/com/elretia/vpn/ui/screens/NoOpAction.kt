/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package com.elretia.vpn.ui.screens

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
