package com.elretia.vpn.extensions.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.elretia.vpn.logging.Logger
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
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

suspend fun safeNetworkAccessor(
    excludeExceptions: Array<KClass<out Exception>>,
    onConnectionRestored: suspend () -> Unit
) {
    // Exceptions listed in excludeExceptions are passed on to the caller instead of being retried
    fun rethrow(e: IOException) {
        // Matching is on the exact runtime class, so a subclass of a listed exception is still
        // swallowed and retried.
        if (excludeExceptions.contains(e::class)) {
            throw e
        }
    }

    try {
        onConnectionRestored.invoke()
        return
    } catch (e: IOException) {
        rethrow(e)
        // Pause one second after the first failure before reading the connection state. A failure
        // while online goes to the caller.
        delay(1000)
        if (NetworkMonitor.connection.value) throw e
    }

    Logger.d("Crash: Network status: ${NetworkMonitor.connection.value}")

    if (!NetworkMonitor.connection.value) {
        // Retry every time the connection comes back
        NetworkMonitor.connection.collect {
            if (it) {
                try {
                    Logger.d("Restoring")
                    onConnectionRestored.invoke()
                } catch (e: IOException) {
                    rethrow(e)
                    Logger.d("Failed again")
                }
            }
        }
    }
}
