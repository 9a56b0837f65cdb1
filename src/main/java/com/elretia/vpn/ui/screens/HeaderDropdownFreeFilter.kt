package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.helpers.Settings

internal class HeaderDropdownFreeFilter(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Free is written to Settings before onDismiss is invoked, in that order.
        Settings.filterServer = Settings.ServerFilter.Free
        onDismiss()
    }
}
