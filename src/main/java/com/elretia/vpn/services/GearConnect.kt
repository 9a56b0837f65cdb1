package com.elretia.vpn.services

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.elretia.vpn.App
import com.elretia.vpn.data.db.localized.VpnDao
import com.elretia.vpn.logging.Logger
import com.elretia.vpn.ui.components.ConnectivityStatus
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.helpers.VpnConfig
import com.elretia.vpn.ui.helpers.VpnConfigJsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.openvpn.engine.OpenVpnEngine

/**
 * The VPN service: a start intent from [connectIntent] (re)builds the tunnel over the OpenVPN engine,
 * [disconnectIntent] closes it and stops the service. Progress goes to [state].
 */
class GearConnect : VpnService() {
    /** Set by GearConnect_MembersInjector. */
    lateinit var vpnDao: VpnDao

    private val scope = MainScope()
    private var job: Job? = null
    private var tunnel: ParcelFileDescriptor? = null

    override fun onCreate() {
        super.onCreate()
        (application as App).appComponent.newServiceComponent().inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra(EXTRA_CONFIG)
        if (json == null) {
            stop(null)
            return START_NOT_STICKY
        }
        close()
        state.value = ConnectivityStatus.CONNECTING to null
        // Connects on a later main-looper turn, so CONNECTING is seen before the outcome.
        job = scope.launch {
            try {
                connect(adapter.fromJson(json)!!)
                state.value = ConnectivityStatus.CONNECTED to null
            } catch (e: Exception) {
                Logger.d("Connection failed: $e")
                stop(e.message ?: e.toString())
            }
        }
        return START_NOT_STICKY
    }

    private fun connect(config: VpnConfig) {
        val session = OpenVpnEngine.connect(config.config, config.username, config.password)
        tunnel = Builder()
            .setSession("${config.country} (${session.proto} ${session.remote}:${session.port})")
            .addAddress(session.address, session.prefix)
            .addRoute("0.0.0.0", 0)
            .apply {
                // An app uninstalled since it was chosen is skipped.
                Settings.disallowedApps.forEach { runCatching { addDisallowedApplication(it) } }
            }
            .establish() ?: error("VPN permission is not granted")
    }

    private fun close() {
        job?.cancel()
        tunnel?.close()
        tunnel = null
    }

    /** Closes the tunnel, reports DISCONNECT with [error] and ends the service. */
    private fun stop(error: String?) {
        close()
        state.value = ConnectivityStatus.DISCONNECT to error
        stopSelf()
    }

    override fun onRevoke() = stop(null)

    override fun onDestroy() {
        close()
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CONFIG = "config"
        private val adapter = VpnConfigJsonAdapter(Moshi.Builder().build())

        /** Status, with the message of a failed connection; VpnActivityHelper follows it and resets it on cancel. */
        val state = MutableStateFlow<Pair<ConnectivityStatus, String?>>(ConnectivityStatus.NONE to null)

        fun connectIntent(context: Context, config: VpnConfig): Intent =
            Intent(context, GearConnect::class.java).putExtra(EXTRA_CONFIG, adapter.toJson(config))

        fun disconnectIntent(context: Context) = Intent(context, GearConnect::class.java)
    }
}
