/*
 * Shows the connection status bar only while the device has no network, fading it in when the
 * connection drops and out when it returns.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.elretia.vpn.extensions.utils.NetworkMonitor

@Composable
fun ConnectionStatusBox() {
    // collectAsState re-runs this composable on each emission, so the bar follows every change of
    // the flow.
    val isConnected = NetworkMonitor.connection.collectAsState().value
    AnimatedVisibility(
        visible = !isConnected,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            Column {
                ConnectionStatusBar()
            }
        }
    )
}
