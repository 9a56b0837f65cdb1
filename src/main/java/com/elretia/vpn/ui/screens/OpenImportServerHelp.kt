/*
 * Click handler that records the import-server tip as shown, then opens the address from the
 * app_import_server string inside the app.
 */
package com.elretia.vpn.ui.screens

import android.content.Context

import com.elretia.vpn.R
import com.elretia.vpn.extensions.utils.AppUtils
import com.elretia.vpn.ui.helpers.Settings

internal class OpenImportServerHelp(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Settings.ImportServerTipShown.set(true)
        AppUtils.launchUrlInApp(
            context,
            context.getString(R.string.app_import_server)
        )
    }
}
