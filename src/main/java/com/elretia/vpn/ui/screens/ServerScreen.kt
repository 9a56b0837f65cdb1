/*
 * Shows the server list with a filter menu, a refresh button and a protocol sheet. The list is
 * VpnViewModel.servers. It is filled from storage when the screen is entered, or from the backend
 * by the header's refresh button. A local filter then narrows it, and that filter only ever takes
 * its value from Settings.filterServer. A row tap goes to onSelected, which is built from the
 * selected holder and the sheet state. Picking a protocol in the sheet hides the sheet, then
 * either asks for premium or hands onConnect the server converted for that protocol.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.elretia.vpn.R
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.data.models.asVpnConfig
import com.elretia.vpn.ui.activities.injectedViewModel
import com.elretia.vpn.ui.components.Header
import com.elretia.vpn.ui.components.QuickTip
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.components.rememberBottomSheetState
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.helpers.VpnConfig
import com.elretia.vpn.ui.sheets.ProtocolSheet
import com.elretia.vpn.ui.viewmodels.FlagViewModel
import com.elretia.vpn.ui.viewmodels.VpnViewModel

/**
 * The backend's servers as stored, filtered by [Settings.filterServer]. A tap opens the server's
 * protocol sheet; a premium server while premium is locked opens the premium sheet instead of
 * [onConnect], which gets the server for the chosen protocol.
 */
@Composable
fun ServerScreen(
    vpnViewModel: VpnViewModel = injectedViewModel(),
    flagViewModel: FlagViewModel = injectedViewModel(),
    isPremiumUnlocked: Boolean,
    onPremiumClick: () -> Unit,
    admobInterstitialAdShow: () -> Unit,
    onConnect: (VpnConfig) -> Unit,
    goBack: () -> Unit
) {
    // Keyed on Unit, so it runs once each time the screen enters composition; it reads storage
    // only, and the network is left to the refresh button.
    LaunchedEffect(Unit) { vpnViewModel.loadServers() }
    val servers by vpnViewModel.servers.collectAsState()
    // Seeded from the setting once; later changes to Settings.filterServer reach the list only
    // when the filter menu's onDismiss reads the setting again.
    var filter by remember { mutableStateOf(Settings.filterServer) }
    // Recomputed only when the server list or the filter changes. Example: with Germany and Japan
    // free, Canada premium and Free chosen, Germany and Japan are shown. The when has no else
    // branch, so a new ServerFilter entry fails to compile here until it gets a branch.
    val shown = remember(servers, filter) {
        servers.filter {
            when (filter) {
                Settings.ServerFilter.All -> true
                Settings.ServerFilter.Free -> !it.premium
                Settings.ServerFilter.Premium -> it.premium
            }
        }
    }
    val flagUrl = remember(flagViewModel) { FlagUrlLookup(flagViewModel) }
    val protocolSheet = rememberBottomSheetState()
    // ProtocolSheet is composed from the start, so it needs a server before any tap; this empty
    // configuration fills that slot, and the holder goes to VpnConfigSelected together with the
    // sheet state.
    val selected = remember { mutableStateOf(VpnConfiguration("", "", "", "", "", "", null, null, 0, 0, "", "")) }
    val onSelected = remember(protocolSheet) { VpnConfigSelected(selected, protocolSheet) }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.composed { ServerScreenInsetsModifier(true, true, true)(this) }) {
            // The Box draws Header after the list, on top of it, so this spacer keeps the first
            // rows from starting under the header.
            item { Spacer(Modifier.composed { ServerScreenStatusBarInsetsModifier(this) }.height(80.dp)) }
            item {
                Column(Modifier.padding(horizontal = 20.dp)) {
                    QuickTip(message = stringResource(R.string.servers_refresh_tip), condition = shown.isEmpty()) {
                        ThemeButton(onClick = HowToRefreshQuickTipAd(admobInterstitialAdShow), text = stringResource(R.string.servers_tip_button))
                    }
                    QuickTip(message = stringResource(R.string.servers_tip), condition = shown.isNotEmpty()) {
                        ThemeButton(onClick = ServerQuickTipAd(admobInterstitialAdShow), text = stringResource(R.string.servers_tip_button))
                    }
                }
            }
            // Compose needs every lazy item key to be unique, and this key is built from
            // server.id, so two shown servers with the same id would clash.
            items(shown.size, key = ServerScreenItemKey({ _, server -> server.id }, shown)) {
                ServerItem(shown[it], flagUrl, onSelected)
            }
        }
        Header(title = stringResource(R.string.servers_title), goBack = goBack) {
            ThemeButton(onClick = vpnViewModel::refreshServers, text = stringResource(R.string.servers_refresh))
            Box {
                var menu by remember { mutableStateOf(false) }
                ThemeButton(onClick = { menu = true }, Modifier.padding(start = 5.dp), text = stringResource(R.string.servers_filter))
                DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                    // Every filter item gets this closure; it closes the menu and copies
                    // Settings.filterServer into filter, the only place filter changes after the
                    // first composition.
                    val onDismiss = { menu = false; filter = Settings.filterServer }
                    DropdownMenuItem(onClick = HeaderDropdownAllFilter(onDismiss)) { Text(stringResource(R.string.servers_filter_all)) }
                    DropdownMenuItem(onClick = HeaderDropdownFreeFilter(onDismiss)) { Text(stringResource(R.string.servers_filter_free)) }
                    DropdownMenuItem(onClick = HeaderDropdownPremiumFilter(onDismiss)) { Text(stringResource(R.string.servers_filter_premium)) }
                }
            }
        }
        val server = selected.value
        // isTop looks at the whole list, not the filtered one. maxByOrNull takes the first server
        // with the highest score, so with scores 3, 7, 7 the first 7 counts. An empty list gives
        // null, which matches no server.
        ProtocolSheet(protocolSheet, server, isTop = server == servers.maxByOrNull { it.score }) { type ->
            protocolSheet.hide()
            // The premium lock is checked on protocol choice, not on tap, and the sheet hides
            // first in both branches.
            if (server.premium && !isPremiumUnlocked) onPremiumClick()
            else onConnect(server.asVpnConfig(type))
        }
    }
}

@Composable
private fun ServerItem(server: VpnConfiguration, flagUrl: FlagUrlLookup, onClick: (VpnConfiguration) -> Unit) {
    // Remembered per country so recomposition starts no new lookup; flag stays null until the flow
    // emits.
    val flag by remember(server.country) { flagUrl(server.country) }.collectAsState(initial = null)
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable { onClick(server) }.padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(rememberImagePainter(flag), contentDescription = null, Modifier.size(40.dp).clip(CircleShape))
        Column(Modifier.weight(1f).padding(horizontal = 15.dp)) {
            Text(server.country, style = MaterialTheme.typography.h6)
            Text(server.ip, style = MaterialTheme.typography.body2)
            Text(stringResource(R.string.server_details, server.sessions, server.speed, server.upTime), style = MaterialTheme.typography.caption)
        }
        if (server.premium) Text(stringResource(R.string.server_premium), color = MaterialTheme.colors.primary)
    }
}
