/*
 * A private object whose invocation sets Settings.filterServer to All.
 */
package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.helpers.Settings

private object ServerScreenFilterAll2 : () -> Unit {
    override fun invoke() {
        Settings.filterServer = Settings.ServerFilter.All
    }
}
