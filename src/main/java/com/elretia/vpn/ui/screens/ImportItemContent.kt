/*
 * Builds the row lambda for the import screen's lazy list. Each call takes a row index, reads that
 * configuration from items and draws a ProfileItem whose remove action goes to the view model. Row
 * 0 also draws the header block. The row whose index is the last index of the current
 * localConfigurations value adds bottom space, so with a single configuration, row 0 does both.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elretia.vpn.R
import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.ui.viewmodels.ImportViewModel

// Row content: the first row also draws the screen header, the last one adds bottom inset spacing.
internal fun importItemContent(
    items: List<LocalConfiguration>,
    onChangeProfile: (LocalConfiguration, Boolean) -> Unit,
    onItemClick: State<(LocalConfiguration) -> Unit>,
    localConfigurations: State<List<LocalConfiguration>>,
    importViewModel: ImportViewModel
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val item = items[i]
    if (i == 0) {
        // Padding comes before height, so this spacer is the status bar inset plus 80dp tall.
        // composed is needed because the padding lambda calls composable inset functions.
        Spacer(
            Modifier
                .composed(factory = StatusBarsPadding)
                .height(80.dp)
        )
        ImportHeader(onChangeProfile)
        Spacer(
            Modifier.height(20.dp)
        )
        Divider(
            color = MaterialTheme.colors.primaryVariant,
            thickness = 1.dp
        )
        Spacer(
            Modifier.height(15.dp)
        )
        Text(
            stringResource(R.string.vpn_local_configurations),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = MaterialTheme.colors.onSecondary,
            style = MaterialTheme.typography.h4.copy(fontSize = 20.sp)
        )
        Spacer(
            Modifier.height(5.dp)
        )
    }
    key(item.id) {
        // Keying by id makes state remembered inside ProfileItem follow the configuration rather
        // than its row position.
        ProfileItem(
            item,
            onItemClick.value,
            RemoveConfigAction(importViewModel)
        )
    }
    if (i == localConfigurations.value.size - 1) {
        // Navigation bar inset on start, end and bottom, plus 15dp, keeps the last row clear of
        // the system bar.
        Spacer(
            Modifier
                .composed(factory = NavigationBarsPadding(true, true, true))
                .height(15.dp)
        )
    }
}
