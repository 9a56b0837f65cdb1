package com.elretia.vpn.data.models

import com.elretia.vpn.ui.helpers.VpnConfig

data class LocalConfiguration(
    val profileName: String,
    val userName: String?,
    val password: String?,
    val config: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id. Defaults to 0.
     */
    var id: Int = 0
}

fun LocalConfiguration.asVpnConfig(): VpnConfig {
    // profileName stands where a server's country would; all other fields keep the createEmpty values.
    return VpnConfig.createEmpty().copy(
        username = this.userName,
        password = this.password,
        config = config,
        country = profileName
    )
}
