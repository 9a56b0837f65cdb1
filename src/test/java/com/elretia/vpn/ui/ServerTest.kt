/*
 * Tests the servers screen against AppRule's backend. openServers first waits for the start-up
 * VpnWorker unique work to finish, so its servers are stored. It then sets Settings.backendUrl and
 * opens the list. The tests cover connecting a free server over UDP, the free/premium filter,
 * picking a premium server while locked, and refreshes that replace the list or keep it on
 * failure. Stored rows are read through the VPN DAO, built from AppModule as the app builds it.
 */
package com.elretia.vpn.ui

import android.content.ContentValues
import android.os.Looper.getMainLooper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.test.espresso.Espresso.pressBack
import androidx.work.WorkManager
import com.elretia.vpn.AppRule
import com.elretia.vpn.R
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.di.app.AppModule
import com.elretia.vpn.services.VpnWorker
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.helpers.VpnConfig
import com.elretia.vpn.ui.helpers.VpnConfigJsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService

class ServerTest : UiBase() {
    /**
     * Lazy, because it needs the activity's application, which exists only once the compose rule
     * has started Main.
     */
    private val dao by lazy { AppModule().run { provideVpnDao(provideVPNDatabase(main.application)) } }
    /**
     * Each read takes the next started service off the shadow's queue. Read it once per check: a
     * second read gives the following service or null.
     */
    private val started get() = shadowOf(main.application).nextStartedService

    /**
     * Lets the start-up refresh (VpnWorker) store the backend's servers, then opens the servers
     * screen, whose requests go to [backend].
     */
    private fun openServers(visible: String = "Germany", backend: String = AppRule.backendUrl) {
        val work = WorkManager.getInstance(main)
        rule.waitUntil(20_000) {
            // Idling the main looper runs posted work so WorkManager can progress. single() fails
            // if more than one unique work exists.
            shadowOf(getMainLooper()).idle()
            work.getWorkInfosForUniqueWork(VpnWorker::class.java.name).get().single().state.isFinished
        }
        // Set only after the start-up refresh, so that refresh used AppRule's backend whatever is
        // passed here.
        Settings.backendUrl = backend
        click(s(R.string.home_servers))
        see(visible)
    }

    private fun filter(item: Int) {
        click(s(R.string.servers_filter))
        click(s(item))
    }

    @Test
    fun aFreeServerOverUdpIsConnectedFromHome() {
        // Consent counts as given, so choosing a protocol starts the service directly.
        ShadowVpnService.setPrepareResult(null)
        openServers()
        listOf("Japan", "Canada").forEach { node(it).assertExists() }
        click(s(R.string.servers_tip_button))
        // The tip button asks for an interstitial. The ad stubs report no fill, so the app logs
        // that the ad wasn't ready.
        assertTrue(ShadowLog.getLogsForTag(ContentValues.TAG).any { it.msg == "The facebook interstitial ad wasn't ready yet." })
        click("Germany")
        click("UDP")
        rule.waitUntil(5000) { IdKey.current_page == 1 }
        node("Germany").assertIsDisplayed()
        // The service intent carries the chosen config as JSON under "config", parsed back with
        // the Moshi adapter.
        val config = VpnConfigJsonAdapter(Moshi.Builder().build()).fromJson(started.getStringExtra("config")!!)!!
        val germany = runBlocking { dao.getAll() }.single { it.country == "Germany" }
        // Choosing UDP hands the service the stored configUDP text of the Germany row.
        assertEquals(germany.configUDP, config.config)
        assertEquals("Germany" to VpnConfig.ConnectionType.UDP, config.country to config.connectionType)
    }

    @Test
    fun freeAndPremiumFiltersFollowAtOnce() {
        openServers()
        filter(R.string.servers_filter_free)
        gone("Canada")
        listOf("Germany", "Japan").forEach { node(it).assertExists() }
        filter(R.string.servers_filter_premium)
        see("Canada")
        listOf("Germany", "Japan").forEach { node(it).assertDoesNotExist() }
        // The last chosen filter is kept in Settings.
        assertEquals(Settings.ServerFilter.Premium, Settings.filterServer)
    }

    @Test
    fun aPremiumServerWhileLockedOpensThePremiumSheetAndStartsNothing() {
        ShadowVpnService.setPrepareResult(null)
        openServers()
        click("Canada")
        click("TCP")
        node(s(R.string.premium_text)).assertIsDisplayed()
        // Null: no service was started for the locked premium server.
        assertNull(started)
        assertEquals(2, IdKey.current_page)
        pressBack()
        rule.waitForIdle()
        node(s(R.string.premium_text)).assertIsNotDisplayed()
        node(s(R.string.servers_title)).assertIsDisplayed()
        assertEquals(2, IdKey.current_page)
    }

    @Test
    fun refreshReplacesTheListedServersWithTheBackends() {
        openServers()
        runBlocking { dao.insertAll(listOf(VpnConfiguration("Testland", "", "10.0.0.1", "1", "1 day", "1", null, null, 1, 0, "u", "p"))) }
        // Reopening reloads the list from the database, where Germany is now absent, as asserted.
        // The refresh below must bring it back from the backend.
        back()
        openServers("Testland")
        node("Germany").assertDoesNotExist()
        click(s(R.string.servers_refresh))
        see("Germany")
        // The refresh replaces rows rather than adding to them, so Testland disappears.
        gone("Testland")
    }

    /** A refresh that fails while online, with no answer or an HTTP error, keeps the listed servers. */
    private fun refreshFailingAt(backend: String) {
        openServers(backend = backend)
        click(s(R.string.servers_refresh))
        // Real time for the request, looper time for safeNetworkAccessor's one-second pause.
        repeat(3) {
            Thread.sleep(500)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        listOf("Germany", "Japan").forEach { node(it).assertExists() }
    }

    /**
     * Nothing serves on port 1 of localhost, so the request gets no answer.
     */
    @Test
    fun aRefreshWithNoAnswerKeepsTheListedServers() = refreshFailingAt("http://localhost:1/")

    /**
     * Paths under "none/" are not among the backend's known paths, so it answers 404.
     */
    @Test
    fun aRefreshAnsweredWithAnHttpErrorKeepsTheListedServers() = refreshFailingAt(AppRule.backendUrl + "none/")
}
