/*
 * Supplies LazyColumn content as a function object. Each invocation reads the current
 * configuration list and adds one row per entry, using a single lambda from importItemContent.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.ui.viewmodels.ImportViewModel

internal class ImportLazyListContent(
    private val localConfigurations: State<List<LocalConfiguration>>,
    private val onChangeProfile: (LocalConfiguration, Boolean) -> Unit,
    private val onItemClick: State<(LocalConfiguration) -> Unit>,
    private val importViewModel: ImportViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val items = localConfigurations.value
        val itemContent = importItemContent(
            items, onChangeProfile, onItemClick, localConfigurations, importViewModel
        )
        // With no list key, rows are identified by index; identity per configuration comes from
        // key(item.id) inside each row.
        lazyColumn.items(items.size, key = null, itemContent = itemContent)
    }
}
