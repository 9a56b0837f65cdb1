/*
 * The three top-level screens the navigator can show; NavigationScreen starts at Home.
 */
package com.elretia.vpn.ui.screens

import com.kpstv.navigation.compose.Route

sealed class NavigationRoute : Route {
    object Home : NavigationRoute()
    object Import : NavigationRoute()
    object Servers : NavigationRoute()
}
