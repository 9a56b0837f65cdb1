/*
 * Wraps the select-all callback as a function object that forwards each call.
 */
package com.elretia.vpn.ui.dialogs

internal class SelectAllAction(
    private val onSelectAll: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectAll()
    }
}
