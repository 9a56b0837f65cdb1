/*
 * Handles picking a protocol configuration. The choice is stored in shared Compose state, and the
 * protocol bottom sheet is opened afterwards.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.runtime.MutableState

import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.ui.components.BottomSheetState

internal class VpnConfigSelected(private val selectedVpnConfig: MutableState<VpnConfiguration>, private val protocolBottomSheetState: BottomSheetState) : (VpnConfiguration) -> Unit {
    override fun invoke(config: VpnConfiguration) {
        // Set before show(), so the sheet content already sees the newly chosen config.
        selectedVpnConfig.value = config
        protocolBottomSheetState.show()
    }
}
