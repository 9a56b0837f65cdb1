package com.elretia.vpn.ui.screens

/**
 * Invoking this object has no side effects and returns at once.
 */
private object ServerScreenNoOp4 : () -> Unit {
    override fun invoke() {}
}
