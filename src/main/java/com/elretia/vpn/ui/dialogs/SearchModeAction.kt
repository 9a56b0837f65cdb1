/*
 * Wraps the switch-to-search callback as a function object that forwards each call.
 */
package com.elretia.vpn.ui.dialogs

internal class SearchModeAction(
    private val changeToSearchMode: () -> Unit
) : () -> Unit {
    override fun invoke() {
        changeToSearchMode()
    }
}
