/*
 * Models settings with one nested object holding a password and a username string, each marked for
 * Moshi to generate a JSON adapter.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonClass
import com.elretia.vpn.extensions.custom.AbstractMoshiConverter

@JsonClass(generateAdapter = true)
data class AppSettings(val vpnbook: Vpnbook) {
    @JsonClass(generateAdapter = true)
    data class Vpnbook(val password: String, val username: String)

    object Converter : AbstractMoshiConverter<AppSettings>(
        AppSettings::class
    )
}
