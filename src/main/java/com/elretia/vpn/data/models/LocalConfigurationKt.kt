@file:JvmName("LocalConfigurationKt")

package com.elretia.vpn.data.models

import com.elretia.vpn.ui.helpers.VpnConfig

fun LocalConfiguration.asVpnConfig(): VpnConfig {
    // profileName becomes the uuid; all other fields keep the createEmpty values.
    return VpnConfig.createEmpty().copy(
        username = this.userName,
        password = this.password,
        openVpnConfig = config,
        uuid = profileName

    )
}
