/*
 * Retrofit suspend call that reads the flag list from the relative path flags.
 */
package com.elretia.vpn.data.api

import com.elretia.vpn.data.models.Flag
import retrofit2.http.GET

interface FlagApi {
    @GET("flags")
    suspend fun getFlags(): List<Flag>
}
