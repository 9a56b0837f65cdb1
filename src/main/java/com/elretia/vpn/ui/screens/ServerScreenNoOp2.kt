package com.elretia.vpn.ui.screens

/**
 * Does nothing when called; it is shared, not created per use.
 */
private object ServerScreenNoOp2 : () -> Unit {
    override fun invoke() {}
}
