@file:JvmName("NetworkMonitorKt")

package com.elretia.vpn.extensions.utils

import com.elretia.vpn.logging.Logger
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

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
