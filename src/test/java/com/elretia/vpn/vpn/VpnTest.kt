/*
 * Tests connecting through GearConnect with VpnService.Builder shadowed. ShadowVpnBuilder records
 * the disallowed apps and, on establish, sets the static up flag that the tests read. Robolectric
 * does not run started services, so runService hands each intent the app started to a single
 * GearConnect built with Robolectric.buildService. Further tests cover the missing-remote error
 * dialog, the status bar when offline, and the ConnectivityStatus groupings. The @After resets
 * GearConnect.state, which is static and shared across tests.
 */
package com.elretia.vpn.vpn

import android.app.Activity
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.elretia.vpn.AppRule
import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.data.models.asVpnConfig
import com.elretia.vpn.di.app.AppModule
import com.elretia.vpn.services.GearConnect
import com.elretia.vpn.ui.activities.Main
import com.elretia.vpn.ui.components.ConnectivityStatus
import com.elretia.vpn.ui.components.ConnectivityStatus.*
import com.elretia.vpn.ui.helpers.Settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService

/** Robolectric has no VPN service, the JVM no parseNumericAddress: a pipe end stands for the tunnel (its real close needs java.io opened). */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * The builder being shadowed; returning it keeps the app's call chain going.
     */
    @RealObject
    lateinit var real: VpnService.Builder
    /**
     * Per builder; copied to the companion only when establish is called.
     */
    private val apps = mutableListOf<String>()

    /**
     * Any address and prefix are accepted unchecked.
     */
    @Implementation
    fun addAddress(address: String, prefix: Int) = real

    @Implementation
    fun addRoute(address: String, prefix: Int) = real

    @Implementation
    fun addDisallowedApplication(app: String): VpnService.Builder = real.also { apps += app }

    /**
     * Closing this descriptor only clears up, which the tests read to see the tunnel torn down.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor = object : ParcelFileDescriptor(createPipe()[0]) {
        override fun close() {
            up = false
        }
    }.also { disallowed = apps; up = true }

    companion object {
        var disallowed = listOf<String>()
        var up = false
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class VpnTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<Main>()

    /**
     * Kept across runService calls, so a later intent reaches the already running service, as a
     * disconnect needs.
     */
    private var service: GearConnect? = null

    @After
    fun reset() {
        GearConnect.state.value = NONE to null
    }

    private fun runService() {
        // Fails at once if the app started no service.
        val intent = checkNotNull(shadowOf(rule.activity.application).nextStartedService)
        (service ?: Robolectric.buildService(GearConnect::class.java).create().get().also { service = it }).onStartCommand(intent, 0, 1)
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()

    @Test
    fun connectsAndDisconnectsTheImportedProfile() {
        // Two apps to bypass, later compared with what the builder received.
        Settings.disallowedApps = listOf("com.example.bank", "com.example.mail")
        runBlocking {
            // Inserts through a separate database instance and closes it; the app reads the row
            // back from the same database.
            AppModule().provideVPNDatabase(rule.activity).run {
                localDao().insert(LocalConfiguration("Office", null, null, "client\nremote vpn.example.org 1194"))
                close()
            }
        }
        click("Import")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Office").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Office").performScrollTo().performClick()
        // Grants VPN consent by answering the activity the app started with OK, which leads it to
        // start the service.
        shadowOf(rule.activity).run { receiveResult(nextStartedActivity, Activity.RESULT_OK, null) }
        runService()
        shows("Office")
        click("Connected")
        assertEquals(Settings.disallowedApps, ShadowVpnBuilder.disallowed)
        assertTrue(ShadowVpnBuilder.up)
        // Clicking Connected made the app start the service again. Running that intent
        // disconnects, so the descriptor is closed and up becomes false.
        runService()
        shows("Disconnected")
        assertFalse(ShadowVpnBuilder.up)
    }

    @Test
    fun aConfigurationWithoutRemoteShowsTheErrorWithRetryAndCancel() {
        val message = "The configuration names no remote server"
        ShadowVpnService.setPrepareResult(null)
        // The config is just "client", with no remote. A null prepare result lets connect start
        // the service without consent.
        rule.runOnUiThread { rule.activity.vpnHelper.connect(LocalConfiguration("Bad", null, null, "client").asVpnConfig()) }
        runService()
        shows(message)
        // Retry starts the service again, which fails with the same message.
        click("Retry")
        runService()
        shows(message)
        // Cancel closes the error and leaves the status Disconnected.
        click("Cancel")
        rule.onNodeWithText(message).assertDoesNotExist()
        shows("Disconnected")
    }

    @Test
    fun noNetworkShowsTheStatusBar() {
        val network = shadowOf(rule.activity.getSystemService(ConnectivityManager::class.java))
        val top = { rule.onNodeWithText("Elretia VPN").getBoundsInRoot().top }
        fun resume(active: Boolean) {
            network.setDefaultNetworkActive(active)
            // Pauses and resumes the activity after changing the default network, since the checks
            // below expect the change to show after a resume.
            rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        }
        // A 60 px top status-bar inset is dispatched to the decor view so the layout has a
        // status-bar area to use.
        val bar = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0)).build()
        rule.runOnUiThread { ViewCompat.dispatchApplyWindowInsets(rule.activity.window.decorView, bar) }
        val online = top()
        resume(false)
        // Offline, the title sits lower; back online, it returns exactly to its earlier top.
        assertTrue(top() > online)
        resume(true)
        assertEquals(online, top())
    }

    @Test
    fun connectivityGroupings() {
        // values() is in declaration order and filter keeps it, so each list also checks order;
        // each predicate must match exactly these statuses.
        val all = ConnectivityStatus.values()
        assertEquals(listOf(CONNECTING, RECONNECTING), all.filter { it.isConnecting })
        assertEquals(listOf(CONNECTED), all.filter { it.isConnected })
        assertEquals(listOf(NONE, DISCONNECT), all.filter { it.isDisconnected })
    }
}
