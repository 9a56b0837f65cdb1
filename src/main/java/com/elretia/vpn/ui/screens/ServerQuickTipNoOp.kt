/*
 * A private function object that does nothing when it is invoked.
 */
package com.elretia.vpn.ui.screens

private object ServerQuickTipNoOp : () -> Unit {
    override fun invoke() {}
}
