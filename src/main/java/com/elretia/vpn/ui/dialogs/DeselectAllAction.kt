/*
 * Wraps the deselect-all callback as a function object that forwards each call.
 */
package com.elretia.vpn.ui.dialogs

internal class DeselectAllAction(
    private val onDeselectAll: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDeselectAll()
    }
}
