package com.elretia.vpn.data.api

import com.elretia.vpn.data.models.Location
import retrofit2.http.GET

/** Where the device appears to connect from. */
interface IpApi {
    @GET("json")
    suspend fun getLocation(): Location
}
