/*
 * Adapts the view model into a (LocalConfiguration) -> Unit callback that passes the given
 * configuration to removeConfig, holding no other state.
 */
package com.elretia.vpn.ui.screens

import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.ui.viewmodels.ImportViewModel

internal class RemoveConfigAction(
    private val importViewModel: ImportViewModel
) : (LocalConfiguration) -> Unit {
    override fun invoke(config: LocalConfiguration) {
        importViewModel.removeConfig(config)
    }
}
