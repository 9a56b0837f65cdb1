package com.elretia.vpn.extensions.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the device has a default network, following the system's default-network callback. */
object NetworkMonitor {
    private val _connection = MutableStateFlow(true)
    val connection: StateFlow<Boolean> = _connection.asStateFlow()
    private lateinit var manager: ConnectivityManager

    /** Registers once per process; later calls (a recreated activity) only re-read the state. */
    fun init(context: Context) {
        if (!::manager.isInitialized) {
            manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = forceUpdate()
                override fun onLost(network: Network) = forceUpdate()
            })
        }
        forceUpdate()
    }

    fun forceUpdate() {
        _connection.value = manager.activeNetwork != null
    }
}
