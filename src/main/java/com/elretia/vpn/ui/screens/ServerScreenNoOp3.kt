package com.elretia.vpn.ui.screens

/**
 * A stateless singleton, so calling it any number of times does nothing.
 */
private object ServerScreenNoOp3 : () -> Unit {
    override fun invoke() {}
}
