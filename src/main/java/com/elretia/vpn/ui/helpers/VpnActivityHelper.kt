package com.elretia.vpn.ui.helpers

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.elretia.vpn.services.GearConnect
import com.elretia.vpn.ui.components.ConnectivityStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Connects and disconnects through GearConnect for [activity], and mirrors its state. */
class VpnActivityHelper(private val activity: ComponentActivity) {
    private val _status = MutableStateFlow(ConnectivityStatus.NONE)
    val status: StateFlow<ConnectivityStatus> = _status.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var lastConfig: VpnConfig? = null
    private lateinit var consent: ActivityResultLauncher<Intent>

    /** Must run before the activity is STARTED: it registers the VPN consent request. */
    fun initializeAndObserve() {
        consent = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) lastConfig?.let(::start)
        }
        activity.lifecycleScope.launch {
            GearConnect.state.collect { (status, error) ->
                _status.value = status
                _error.value = error
            }
        }
    }

    /** Asks the user's VPN consent when it is not given yet, then starts the tunnel. */
    fun connect(config: VpnConfig) {
        lastConfig = config
        VpnService.prepare(activity)?.let(consent::launch) ?: start(config)
    }

    private fun start(config: VpnConfig) {
        activity.startService(GearConnect.connectIntent(activity, config))
    }

    fun disconnect() {
        activity.startService(GearConnect.disconnectIntent(activity))
    }

    /** Connects again with the last configuration. */
    fun retry() {
        lastConfig?.let(::connect)
    }

    fun cancel() {
        GearConnect.state.value = ConnectivityStatus.DISCONNECT to null
    }
}
