package com.elretia.vpn

import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import com.elretia.vpn.ui.helpers.Settings
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Runs before the activity rule: points the backend setting at the replacement server on
 * localhost and, unless [welcome], marks the welcome dialog as seen so the home screen shows.
 * WorkManager's singleton outlives Robolectric's per-test App, so each test binds a fresh one.
 */
class AppRule(private val welcome: Boolean = false) : ExternalResource() {
    override fun before() {
        Settings.backendUrl = backendUrl
        Settings.WelcomeShown.set(!welcome)
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    }

    override fun after() = WorkManagerImpl.setDelegate(null)

    companion object {
        val backendUrl: String by lazy { BackendServer().start() }
    }
}
