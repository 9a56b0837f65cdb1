package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.helpers.Settings

internal class HeaderDropdownPremiumFilter(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        // The filter is saved first, then onDismiss closes the menu afterwards.
        Settings.filterServer = Settings.ServerFilter.Premium
        onDismiss()
    }
}
