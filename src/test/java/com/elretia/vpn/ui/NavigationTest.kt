/*
 * Tests home/import back navigation, the per-app bypass dialog and, in WelcomeTest, the
 * first-launch welcome pages. openApps registers two launcher apps with Robolectric's package
 * manager and connects with an empty config. It then sets GearConnect.state to CONNECTED directly,
 * since no service runs, and opens the apps dialog. Apps checked there end up in
 * Settings.disallowedApps, and a changed list makes the app start GearConnect again. The @After
 * puts the shared static state back to NONE so later tests start disconnected.
 */
package com.elretia.vpn.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso.pressBack
import com.elretia.vpn.R
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.services.GearConnect
import com.elretia.vpn.ui.components.ConnectivityStatus
import com.elretia.vpn.ui.dialogs.WelcomeScreenRoute
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.helpers.VpnConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

class NavigationTest : UiBase() {
    /**
     * The application's shadow, used to read and clear the queue of started services. Each
     * nextStartedService read takes one entry off it.
     */
    private val services get() = shadowOf(main.application)

    /** Installs launcher apps Alpha and Beta and opens the apps dialog while the VPN is connected. */
    private fun openApps() {
        // Each app gets label n and package "t.$n"; the dialog lists apps by label, so "Alpha"
        // maps to "t.Alpha".
        for (n in listOf("Alpha", "Beta")) shadowOf(main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { nonLocalizedLabel = n; activityInfo = ActivityInfo().apply { packageName = "t.$n"; name = "M" } }
        )
        // A null prepare result means consent is already given, so connect needs no consent
        // activity.
        ShadowVpnService.setPrepareResult(null)
        main.vpnHelper.connect(VpnConfig.createEmpty())
        GearConnect.state.value = ConnectivityStatus.CONNECTED to null
        // Drops services started by connect, so later checks see only a start caused by closing
        // the dialog.
        services.clearStartedServices()
        click(s(R.string.home_apps))
        see("Beta")
    }

    @After
    fun disconnect() {
        GearConnect.state.value = ConnectivityStatus.NONE to null
    }

    @Test
    fun importAndBackHome() {
        click(s(R.string.home_import))
        see(s(R.string.import_config))
        assertEquals(2, IdKey.current_page)
        back()
        gone(s(R.string.import_config))
        node(s(R.string.home_no_profile)).assertExists()
        assertEquals(1, IdKey.current_page)
    }

    @Test
    fun backClosesTheAppsDialogFirstThenLeavesHome() {
        openApps()
        pressBack()
        gone("Beta")
        // The first Back only closes the dialog; no activity is started.
        assertNull(shadowOf(main).nextStartedActivity)
        pressBack()
        // The second Back, on home, starts the home launcher intent, leaving the app.
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun checkedAppBypassesTunnel() {
        openApps()
        click("Alpha")
        click("Close")
        gone("Beta")
        // Checking Alpha excludes its package from the tunnel.
        assertEquals(listOf("t.Alpha"), Settings.disallowedApps)
        // The list changed, so closing restarts GearConnect.
        assertEquals(GearConnect::class.java.name, services.nextStartedService.component!!.className)
    }

    @Test
    fun appsSearchSelectAllCountAndUnchangedClose() {
        openApps()
        click("Search")
        rule.onNode(hasSetTextAction()).performTextInput("alp")
        gone("Beta")
        node("Alpha").assertExists()
        click("Cancel")
        see("Beta")
        // All listed apps, three here, start unchecked, so all use the VPN.
        node("3 apps use the VPN").assertExists()
        // "All" checks every app, which gives 0 users; "None" unchecks them again.
        click("All")
        see("0 apps use the VPN")
        click("None")
        see("3 apps use the VPN")
        click("Close")
        gone("Beta")
        assertEquals(emptyList<String>(), Settings.disallowedApps)
        // The list ends as it began, so closing starts no service.
        assertNull(services.nextStartedService)
    }
}

/**
 * Passes welcome = true on to AppRule; with it, the first screen is the welcome Connect page, as
 * this test checks.
 */
class WelcomeTest : UiBase(welcome = true) {
    @Test
    fun welcomePagesShowOnce() {
        see(WelcomeScreenRoute.Connect.text)
        click("Next")
        see(WelcomeScreenRoute.Profiles.text)
        // The welcome pages' back button is found by its test tag, not by text.
        rule.onNodeWithTag("back-button").performClick()
        see(WelcomeScreenRoute.Connect.text)
        click("Next")
        click("Next")
        see(WelcomeScreenRoute.Apps.text)
        click("Done")
        gone(WelcomeScreenRoute.Apps.text)
        assertTrue(Settings.WelcomeShown.get(false))
        // Recreating the activity checks that the stored WelcomeShown flag keeps the pages from
        // showing again.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        node(s(R.string.home_no_profile)).assertExists()
        node(WelcomeScreenRoute.Connect.text).assertDoesNotExist()
    }
}
