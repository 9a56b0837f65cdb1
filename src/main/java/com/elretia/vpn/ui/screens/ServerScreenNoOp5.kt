package com.elretia.vpn.ui.screens

/**
 * Empty callback held as one instance; it never touches Settings.
 */
private object ServerScreenNoOp5 : () -> Unit {
    override fun invoke() {}
}
