/*
 * A private () -> Unit object whose invocation has no effect.
 */
package com.elretia.vpn.ui.screens

private object ScreenQuickTipsNoOp : () -> Unit {
    override fun invoke() {}
}
