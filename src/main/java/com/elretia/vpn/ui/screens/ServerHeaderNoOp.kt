/*
 * A private object implementing () -> Unit with an empty body.
 */
package com.elretia.vpn.ui.screens

private object ServerHeaderNoOp : () -> Unit {
    override fun invoke() {}
}
