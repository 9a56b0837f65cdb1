package com.elretia.vpn.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elretia.vpn.ui.helpers.VpnConfig
import com.elretia.vpn.ui.sheets.ProtocolConnectionType
import com.squareup.moshi.JsonClass

/**
 * One server of the backend's list, stored in table_vpnconfigs. [id] stays outside the
 * constructor, so equals, hashCode and copy ignore it; 0 lets the database assign it.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "table_vpnconfigs")
data class VpnConfiguration(
    val country: String,
    val countryFlagUrl: String,
    val ip: String,
    val sessions: String,
    val upTime: String,
    val speed: String,
    val configTCP: String?,
    val configUDP: String?,
    val score: Long,
    val expireTime: Long,
    val username: String,
    val password: String,
    val premium: Boolean = false
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

/** What GearConnect connects with for this server over [type]: its configuration for that protocol. */
fun VpnConfiguration.asVpnConfig(type: ProtocolConnectionType) = VpnConfig(
    username, password,
    config = when (type) {
        ProtocolConnectionType.TCP -> configTCP
        ProtocolConnectionType.UDP -> configUDP
    }.orEmpty(),
    country, ip, expireTime,
    VpnConfig.ConnectionType.valueOf(type.name)
)
