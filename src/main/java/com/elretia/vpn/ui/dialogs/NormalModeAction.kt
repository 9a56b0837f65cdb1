/*
 * Leaves search by switching to normal mode first and then clearing the search text.
 */
package com.elretia.vpn.ui.dialogs

internal class NormalModeAction(
    private val changeToNormalMode: () -> Unit,
    private val onSearchTextChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        changeToNormalMode()
        onSearchTextChange("")
    }
}
