/*
 * Wires the app's navigation. NavigationScreen sets up the routes starting at Home, keeps the
 * selected VpnConfig, and passes callbacks that move between Home, Import and Servers. Import and
 * Servers both connect through one shared lambda, which also makes the choice home's selection,
 * and then go back. The apps and welcome dialogs are declared inside every route, and the premium
 * sheet sits over the navigator in the same Box. HomeScreen reads the helper's status and error
 * flows and turns a tap on the circle into connect, disconnect or import.
 */
package com.elretia.vpn.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elretia.vpn.R
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.data.models.asVpnConfig
import com.elretia.vpn.ui.components.CircularBox
import com.elretia.vpn.ui.components.ConnectionStatusBox
import com.elretia.vpn.ui.components.ErrorContent
import com.elretia.vpn.ui.components.Header
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.components.rememberBottomSheetState
import com.elretia.vpn.ui.dialogs.AppsDialog
import com.elretia.vpn.ui.dialogs.AppsDialogRoute
import com.elretia.vpn.ui.dialogs.WelcomeDialog
import com.elretia.vpn.ui.dialogs.WelcomeDialogRoute
import com.elretia.vpn.ui.helpers.BillingHelper
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.helpers.VpnConfig
import com.elretia.vpn.ui.helpers.VpnActivityHelper
import com.elretia.vpn.ui.sheets.PremiumBottomSheet
import com.kpstv.navigation.compose.ComposeNavigator

/**
 * Hosts the app's routes and dialogs, and the premium sheet above them. admobInterstitialAdShow goes
 * to the servers screen, whose quick tips show the interstitial.
 */
@Composable
fun NavigationScreen(
    navigator: ComposeNavigator,
    billingHelper: BillingHelper,
    activity: ComponentActivity,
    vpnHelper: VpnActivityHelper,
    admobInterstitialAdShow: () -> Unit
) {
    val premiumSheet = rememberBottomSheetState()
    // Collected once here and passed down, so Import, Servers and the sheet all see the same
    // unlock state.
    val isPremiumUnlocked by billingHelper.isPremiumUnlocked.collectAsState()
    // A plain remember, so the selection is not saved when the activity is recreated.
    var selected by remember { mutableStateOf<VpnConfig?>(null) }
    // The chosen profile or server becomes home's selection and is connected.
    val connect: (VpnConfig) -> Unit = {
        selected = it
        vpnHelper.connect(it)
    }

    Box(Modifier.fillMaxSize()) {
        navigator.Setup<NavigationRoute>(initial = NavigationRoute.Home) { dest ->
            // Main's Back sends the app to the launcher while page 1, the home route, shows.
            SideEffect { IdKey.current_page = if (dest == NavigationRoute.Home) 1 else 2 }
            when (dest) {
                NavigationRoute.Home -> {
                    HomeScreen(
                        vpnHelper = vpnHelper,
                        selected = selected,
                        onImport = { navigateTo(NavigationRoute.Import) },
                        onServers = { navigateTo(NavigationRoute.Servers) },
                        onApps = { showDialog(AppsDialogRoute) }
                    )
                    // Keyed on Unit, so the check runs once each time the home route enters
                    // composition. After WelcomeShown is set, the dialog no longer opens.
                    LaunchedEffect(Unit) {
                        if (!Settings.WelcomeShown.get(false)) showDialog(WelcomeDialogRoute)
                    }
                }
                // A tapped profile is converted with asVpnConfig, connected, and the screen goes
                // back to Home.
                NavigationRoute.Import -> ImportScreen(
                    onItemClick = {
                        connect(it.asVpnConfig())
                        goBack()
                    },
                    onPremiumClick = premiumSheet::show,
                    isPremiumUnlocked = isPremiumUnlocked,
                    goBack = { goBack() }
                )
                // Servers hands a ready VpnConfig to the same connect lambda, while Import
                // converts its item first.
                NavigationRoute.Servers -> ServerScreen(
                    isPremiumUnlocked = isPremiumUnlocked,
                    onPremiumClick = premiumSheet::show,
                    admobInterstitialAdShow = admobInterstitialAdShow,
                    onConnect = {
                        connect(it)
                        goBack()
                    },
                    goBack = { goBack() }
                )
            }
            // A running tunnel is rebuilt so that it leaves out the newly chosen apps.
            AppsDialog(onDisallowedAppListChanged = {
                if (vpnHelper.status.value.isConnected) vpnHelper.retry()
            })
            WelcomeDialog()
        }
        // Placed after the navigator in the Box, so the sheet draws above every route.
        PremiumBottomSheet(premiumSheet, isPremiumUnlocked, onPremiumClick = billingHelper::purchasePremium)
    }
}

@Composable
private fun HomeScreen(
    vpnHelper: VpnActivityHelper,
    selected: VpnConfig?,
    onImport: () -> Unit,
    onServers: () -> Unit,
    onApps: () -> Unit
) {
    // Collected as state, so the circle and the error area recompose on every status or error
    // change.
    val status by vpnHelper.status.collectAsState()
    val error by vpnHelper.error.collectAsState()
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        ConnectionStatusBox()
        Header(title = stringResource(R.string.app_name)) {
            ThemeButton(onClick = onApps, text = stringResource(R.string.home_apps))
            ThemeButton(onClick = onImport, text = stringResource(R.string.home_import))
            ThemeButton(onClick = onServers, text = stringResource(R.string.home_servers))
        }
        // Shows the country of the selected config, or the no-profile string while nothing is
        // selected.
        Text(
            selected?.country ?: stringResource(R.string.home_no_profile),
            Modifier.padding(20.dp),
            style = MaterialTheme.typography.h5
        )
        // Tapping connects the selected profile, or stops a running or starting connection.
        CircularBox(connectivityStatus = status, onClick = {
            when {
                // Checked first, so any status other than disconnected leads to a disconnect, and
                // a tap never starts a second connection.
                !status.isDisconnected -> vpnHelper.disconnect()
                // With nothing selected, the tap sends the user to Import instead.
                selected != null -> vpnHelper.connect(selected)
                else -> onImport()
            }
        })
        // Shown only while the helper holds an error. Cancel sets GearConnect's state to
        // DISCONNECT with a null error, which hides this content again.
        error?.let { ErrorContent(message = it, onRetry = vpnHelper::retry, onCancel = vpnHelper::cancel) }
    }
}
