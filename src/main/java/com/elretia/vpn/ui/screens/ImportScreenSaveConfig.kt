/*
 * Optionally stores a configuration through the view model, then selects it through the current
 * click callback, in that order.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.runtime.State

import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.ui.viewmodels.ImportViewModel

internal suspend fun saveConfigAndSelect(
    toSave: Boolean,
    importViewModel: ImportViewModel,
    config: LocalConfiguration,
    onItemClick: State<(LocalConfiguration) -> Unit>
) {
    if (toSave) {
        importViewModel.addConfig(config)
    }
    onItemClick.value(config)
}
