package com.elretia.vpn.ui.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elretia.vpn.R

/**
 * App settings kept in SharedPreferences; [init] runs once from App.onCreate.
 */
object Settings {
    private lateinit var preferences: SharedPreferences
    private lateinit var defaultBackendUrl: String

    fun init(context: Context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        defaultBackendUrl = context.getString(R.string.backend_url)
    }

    class BooleanSetting(private val key: String) {
        private val state = mutableStateOf<Boolean?>(null)

        fun get(default: Boolean): Boolean = preferences.getBoolean(key, default)

        fun set(value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
            state.value = value
        }

        /** Follows [set]; before the first set it reads the stored value. */
        @Composable
        fun getAsState(default: Boolean): State<Boolean> = remember(default) { derivedStateOf { state.value ?: get(default) } }
    }

    val ImportServerTipShown = BooleanSetting("import_server_tip_shown")
    val WelcomeShown = BooleanSetting("welcome_shown")

    enum class ServerFilter { All, Free, Premium }

    var filterServer: ServerFilter
        get() = ServerFilter.valueOf(preferences.getString("filter_server", null) ?: ServerFilter.All.name)
        set(value) = preferences.edit().putString("filter_server", value.name).apply()

    /** Package names of the apps that bypass the VPN tunnel. */
    var disallowedApps: List<String>
        get() = preferences.getStringSet("disallowed_apps", emptySet())!!.sorted()
        set(value) = preferences.edit().putStringSet("disallowed_apps", value.toSet()).apply()

    /** Base URL of the backend that serves the server list, flags, settings and ad config. */
    var backendUrl: String
        get() = preferences.getString("backend_url", null) ?: defaultBackendUrl
        set(value) = preferences.edit().putString("backend_url", value).apply()
}
