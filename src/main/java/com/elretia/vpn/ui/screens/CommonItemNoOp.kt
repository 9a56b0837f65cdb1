/*
 * A private function object whose invoke takes no arguments and does nothing.
 */
package com.elretia.vpn.ui.screens

private object CommonItemNoOp : () -> Unit {
    override fun invoke() {}
}
