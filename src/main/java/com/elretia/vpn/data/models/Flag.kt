/*
 * Pairs a country string with a flag string held as flagUrl; TABLE_NAME is a fixed table name.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flag(
    val country: String,
    @Json(name = "flag")
    val flagUrl: String
) {
    companion object {
        const val TABLE_NAME = "table_flag"
    }
}
