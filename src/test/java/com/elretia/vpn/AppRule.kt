package com.elretia.vpn

import backend.BackendServer
import com.elretia.vpn.ui.helpers.Settings
import org.junit.rules.ExternalResource

/**
 * Runs before the activity rule: points the backend setting at the replacement server on
 * localhost and, unless [welcome], marks the welcome dialog as seen so the home screen shows.
 */
class AppRule(private val welcome: Boolean = false) : ExternalResource() {
    override fun before() {
        Settings.backendUrl = backendUrl
        Settings.WelcomeShown.set(!welcome)
    }

    companion object {
        val backendUrl: String by lazy { BackendServer().start() }
    }
}
