/*
 * A private function object with an empty invoke that only returns Unit.
 */
package com.elretia.vpn.ui.screens

private object HowToRefreshQuickTipNoOp : () -> Unit {
    override fun invoke() {}
}
