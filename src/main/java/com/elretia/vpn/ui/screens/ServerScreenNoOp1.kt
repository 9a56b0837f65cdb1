package com.elretia.vpn.ui.screens

/**
 * A single object whose invoke returns immediately without any effect.
 */
private object ServerScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
