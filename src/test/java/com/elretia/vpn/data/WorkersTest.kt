/*
 * Runs Main's three workers against the backend AppRule started and checks what they stored. It
 * then points the backend at a missing path and runs the initializer again. Finally it checks that
 * the failed fetches left the stored rows and the flag URL as they were.
 */
package com.elretia.vpn.data

import android.os.Looper.getMainLooper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import com.elretia.vpn.AppRule
import com.elretia.vpn.data.models.AppSettings
import com.elretia.vpn.di.app.AppModule
import com.elretia.vpn.extensions.utils.Initializer
import com.elretia.vpn.services.FlagWorker
import com.elretia.vpn.services.VpnBookWorker
import com.elretia.vpn.services.VpnWorker
import com.elretia.vpn.ui.activities.Main
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.viewmodels.FlagViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<Main>()

    /** WorkManager hands results over on the main looper, which waitUntil does not run. */
    private fun until(done: () -> Boolean) = rule.waitUntil(20_000) { shadowOf(getMainLooper()).idle(); done() }

    @Test
    fun mainsWorkersStoreWhatTheBackendServesAndKeepItWhenAFetchFails() = runBlocking {
        val main = rule.activity
        // Each worker has one unique work named by its class; single() fails if there is none or
        // more than one.
        val infos = { listOf(VpnWorker::class, VpnBookWorker::class, FlagWorker::class).map { WorkManager.getInstance(main).getWorkInfosForUniqueWork(it.java.name).get().single() } }
        until { infos().all { it.state.isFinished } }
        assertEquals(List(3) { State.SUCCEEDED }, infos().map { it.state })
        val m = AppModule()
        val db = m.provideVPNDatabase(main.application)
        // Reads the same database the app uses through AppModule, pairing the server rows with the
        // VPNBook row.
        val stored = suspend { m.provideVpnDao(db).getAll() to m.provideVpnBookDao(db).get() }
        val rows = stored()
        assertEquals(listOf("Germany" to false, "Japan" to false, "Canada" to true), rows.first.map { it.country to it.premium })
        assertEquals(AppSettings.Vpnbook("stub-password", "vpnbook"), rows.second)
        val flags = ViewModelProvider(main, main.abstractViewModelFactory.get().create(main))[FlagViewModel::class.java]
        assertEquals(AppRule.backendUrl + "flags/jp.png", flags.getFlagUrlByCountry("Japan").first())

        Settings.backendUrl = AppRule.backendUrl + "missing/"
        // Runs the start-up initialization again against the missing path.
        Initializer.initialize(main.lifecycleScope, main)
        // ENQUEUED with at least one attempt means each worker ran, failed and waits for a retry.
        until { infos().all { it.state == State.ENQUEUED && it.runAttemptCount > 0 } }
        // Equal to the rows read before the failed run.
        assertEquals(rows, stored())
        assertEquals(AppRule.backendUrl + "flags/jp.png", flags.getFlagUrlByCountry("Japan").first())
    }
}
