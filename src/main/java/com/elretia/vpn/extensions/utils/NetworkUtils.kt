package com.elretia.vpn.extensions.utils

import com.elretia.vpn.ui.helpers.Settings
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Reaches the backend at [Settings.backendUrl], read when an API is built or a request made. */
class NetworkUtils @Inject constructor() {

    /** A Retrofit implementation of [service]; Moshi finds the models' generated adapters. */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(Settings.backendUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(service)

    /** The body of GET backendUrl + [path]; throws IOException on failure or a non-2xx answer. */
    suspend fun getJson(path: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(Settings.backendUrl + path).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $path")
            it.body!!.string()
        }
    }

    private companion object {
        val client = OkHttpClient()
        val moshi: Moshi = Moshi.Builder().build()
    }
}
