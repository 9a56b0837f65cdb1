package com.elretia.vpn.ads

import com.elretia.vpn.extensions.utils.NetworkUtils
import com.elretia.vpn.logging.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/** Ad ids from the backend's ad config, and the page the navigation shows (1 is home). */
object IdKey {
    var current_page = 0

    /** Set when the ad-config request has ended, with or without success. */
    var IfConnectJsonFinish = false
    var IsConnectJsonSuccess = false

    var mobvista_id = ""
    var mobvista_key = ""
    var mobvista_placementid = ""
    var mobvista_nativead = ""
    var mobvista_wallid = ""

    /** One GET of the ad config; on failure only IfConnectJsonFinish is set and Main falls back to its own ids. */
    suspend fun loadConfig(networkUtils: NetworkUtils) {
        try {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val ids = Moshi.Builder().build().adapter<Map<String, String>>(type).fromJson(networkUtils.getJson("adconfig"))
            val (id, key, placement, native, wall) = listOf("id", "key", "placementid", "nativead", "wallid")
                .map { ids?.get("mobvista_$it") ?: throw JsonDataException("mobvista_$it missing") }
            mobvista_id = id
            mobvista_key = key
            mobvista_placementid = placement
            mobvista_nativead = native
            mobvista_wallid = wall
            IsConnectJsonSuccess = true
        } catch (e: IOException) {
            Logger.d("Ad config request failed: $e")
        } catch (e: JsonDataException) {
            Logger.d("Ad config is invalid: $e")
        }
        IfConnectJsonFinish = true
    }
}
