/*
 * A private object whose invocation resets the shared server filter to All.
 */
package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.helpers.Settings

private object ServerScreenFilterAll : () -> Unit {
    override fun invoke() {
        Settings.filterServer = Settings.ServerFilter.All
    }
}
