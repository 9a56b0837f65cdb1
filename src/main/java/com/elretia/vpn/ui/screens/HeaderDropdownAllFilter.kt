package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.helpers.Settings

internal class HeaderDropdownAllFilter(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        // The filter is stored before onDismiss runs, so dismissal follows the change.
        Settings.filterServer = Settings.ServerFilter.All
        onDismiss()
    }
}
