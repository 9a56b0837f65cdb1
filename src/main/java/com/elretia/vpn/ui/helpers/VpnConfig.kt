package com.elretia.vpn.ui.helpers

import com.squareup.moshi.JsonClass

/** What GearConnect connects with; travels in its start intent as JSON (VpnConfigJsonAdapter). */
@JsonClass(generateAdapter = true)
data class VpnConfig(
    val username: String?,
    val password: String?,
    val config: String,
    val country: String,
    val ip: String,
    val expireTime: Long,
    val connectionType: ConnectionType
) {
    enum class ConnectionType { TCP, UDP }

    companion object {
        fun createEmpty() = VpnConfig(null, null, "", "", "", 0, ConnectionType.UDP)
    }
}
