/*
 * Immutable value of eleven non-null strings and two doubles, lat and lon; the annotation makes
 * Moshi use a generated JSON adapter for it.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val city: String,
    val country: String,
    val countryCode: String,
    val isp: String,
    val lat: Double,
    val lon: Double,
    val org: String,
    val query: String,
    val region: String,
    val regionName: String,
    val status: String,
    val timezone: String,
    val zip: String
)
