/*
 * Tests Main against the backend AppRule starts. It covers back handling, the ad ids fetched from
 * that backend and the initialisation the MBridgeSDK log records, and Main's fallback ids when the
 * backend cannot be reached. It also checks the in-app update check. IdKey fields persist across
 * tests, so a watcher clears them before each activity starts.
 */
package com.elretia.vpn.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elretia.vpn.AppRule
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.ui.activities.Main
import com.elretia.vpn.ui.helpers.InAppUpdates
import com.elretia.vpn.ui.helpers.Settings
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import android.os.Looper
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainTest {
    @get:Rule(order = 0)
    val app = AppRule()

    // IdKey outlives each test's app; the "unreachable" test gets a closed loopback port as backend.
    @get:Rule(order = 1)
    val reset = object : TestWatcher() {
        override fun starting(d: Description) {
            IdKey.IfConnectJsonFinish = false
            IdKey.IsConnectJsonSuccess = false
            IdKey.mobvista_id = ""
            IdKey.mobvista_key = ""
            IdKey.mobvista_placementid = ""
            IdKey.mobvista_nativead = ""
            IdKey.mobvista_wallid = ""
            // ServerSocket(0) binds a free port and use releases it at once, so the backend URL
            // points at a port just let go.
            if (d.methodName.startsWith("unreachable")) Settings.backendUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        }
    }

    /**
     * Order 2 puts the activity launch after AppRule and the resets.
     */
    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<Main>()

    /**
     * onBackPressed has to run on the UI thread.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressed() }
    private fun ids() = IdKey.run { listOf(mobvista_id, mobvista_key, mobvista_placementid, mobvista_nativead, mobvista_wallid) }

    private fun mintegral(): List<String> {
        // Each poll advances the main looper by 200 ms so delayed tasks run, until the MBridgeSDK
        // tag has a log line.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); ShadowLog.getLogsForTag("MBridgeSDK").isNotEmpty() }
        return ShadowLog.getLogsForTag("MBridgeSDK").map { it.msg }
    }

    @Test
    fun backOnHomeGoesToTheLauncherElsewhereBackHome() {
        back()
        // Back on the home screen starts the launcher instead of finishing Main.
        assertTrue(shadowOf(rule.activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        rule.onNodeWithText("Import").performClick()
        rule.onNodeWithText("Import configuration").assertExists()
        back()
        rule.onNodeWithText("Tap to connect").assertExists()
        // The second back, from the import screen, returns home without starting anything or
        // finishing the activity.
        assertNull(shadowOf(rule.activity).nextStartedActivity)
        assertFalse(rule.activity.isFinishing)
    }

    @Test
    fun withNoAdLoadedTheWallOpensWithTheFetchedIds() {
        assertEquals(listOf("Initialised stub-app-id/stub-app-key for com.elretia.vpn"), mintegral())
        assertEquals(listOf("stub-app-id", "stub-app-key", "stub-placement-id", "stub-native-id", "stub-wall-id"), ids())
        assertTrue(IdKey.IsConnectJsonSuccess)
        // With no ad loaded, the call ends in the offer wall, whose toast names the wall and
        // placement ids.
        rule.runOnUiThread { rule.activity.showInterstitialAd() }
        assertEquals("Offer wall stub-wall-id (stub-placement-id) opened", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreachableBackendLeavesMainsFallbackIds() {
        assertEquals(listOf("Initialised YOUR_MINTEGRAL_APP_ID/YOUR_MINTEGRAL_APP_KEY for com.elretia.vpn"), mintegral())
        // Main's own values stay when the ad config fetch fails, and IsConnectJsonSuccess stays
        // false.
        assertEquals(listOf("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY", "YOUR_MINTEGRAL_PLACEMENT_ID", "0", "YOUR_MINTEGRAL_WALL_ID"), ids())
        assertFalse(IdKey.IsConnectJsonSuccess)
    }

    @Test
    fun theUpdateFlowStartsOnlyWhenAnUpdateIsOffered() {
        val fake = FakeAppUpdateManager(rule.activity)
        // Each check runs InAppUpdates.init on the fake manager and waits for the UI to settle.
        val check = { InAppUpdates(rule.activity, fake).init(); rule.waitForIdle() }
        check()
        assertFalse(fake.isImmediateFlowVisible)
        // Offers an update with available version code 2; before this line the first check started
        // no flow.
        fake.setUpdateAvailable(2)
        check()
        assertTrue(fake.isImmediateFlowVisible)
    }
}
