/*
 * Retrofit suspend call that reads the server list from the relative path servers.
 */
package com.elretia.vpn.data.api

import com.elretia.vpn.data.models.VpnConfiguration
import retrofit2.http.GET

interface VpnApi {
    @GET("servers")
    suspend fun getServers(): List<VpnConfiguration>
}
