/*
 * Builds the first-run welcome dialog as three pages. pages fixes their order and next() walks it.
 * WelcomeDialog shows each page's title and text, a Back button from the second page on, and a
 * Next button that reads Done on the last page. The shown flag is written when the dialog content
 * leaves composition, not by the Done button itself.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.screens.NavigationRoute
import com.kpstv.navigation.compose.ComposeNavigator
import com.kpstv.navigation.compose.DialogRoute
import com.kpstv.navigation.compose.Route

object WelcomeDialogRoute : DialogRoute

/** The welcome dialog's pages, in order. */
sealed class WelcomeScreenRoute(val title: String, val text: String) : Route {
    object Connect : WelcomeScreenRoute("Welcome", "Tap the circle on the home screen to connect with your selected profile.")
    object Profiles : WelcomeScreenRoute("Your profiles", "Import an OpenVPN file from your provider. Free users keep up to three profiles.")
    object Apps : WelcomeScreenRoute("Apps", "Choose the apps that bypass the VPN in the apps dialog.")
}

/**
 * The order of this list is the page order; next() and the first-page checks depend on it.
 */
private val pages = listOf(WelcomeScreenRoute.Connect, WelcomeScreenRoute.Profiles, WelcomeScreenRoute.Apps)

/** The page after [route], or null after the last. */
fun next(route: WelcomeScreenRoute): WelcomeScreenRoute? = pages.getOrNull(pages.indexOf(route) + 1)

/** Pages through [WelcomeScreenRoute]; once dismissed it is marked shown (Settings.WelcomeShown). */
@Composable
fun ComposeNavigator.Controller<NavigationRoute>.WelcomeDialog() {
    CreateDialog(WelcomeDialogRoute::class) {
        // Set in onDispose, so the flag is written however the dialog goes away, not only after
        // the last page.
        DisposableEffect(Unit) { onDispose { Settings.WelcomeShown.set(true) } }
        Setup(initial = pages.first()) { page ->
            val current = rememberUpdatedState(page)
            Column(Modifier.padding(20.dp)) {
                // Back appears only after the first page, and animates in and out as the user
                // moves between pages.
                AnimatedVisibility(page != pages.first()) { with(WelcomeBackButtonContent(this@CreateDialog)) { invoke() } }
                Text(page.title, style = MaterialTheme.typography.h5)
                Text(page.text, Modifier.padding(vertical = 15.dp))
                // rememberUpdatedState keeps current pointing at the page now shown, so the action
                // reads the latest page and not the one it was first built with.
                ThemeButton(
                    onClick = NextRouteAction(this@Setup, this@CreateDialog, current),
                    modifier = Modifier.fillMaxWidth(),
                    text = if (next(page) == null) "Done" else "Next"
                )
            }
        }
    }
}
