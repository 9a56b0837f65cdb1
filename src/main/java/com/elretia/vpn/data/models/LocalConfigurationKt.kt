@file:JvmName("LocalConfigurationKt")

package com.elretia.vpn.data.models

import com.elretia.vpn.ui.helpers.VpnConfig

fun LocalConfiguration.asVpnConfig(): VpnConfig {
    // profileName stands where a server's country would; all other fields keep the createEmpty values.
    return VpnConfig.createEmpty().copy(
        username = this.userName,
        password = this.password,
        config = config,
        country = profileName

    )
}
