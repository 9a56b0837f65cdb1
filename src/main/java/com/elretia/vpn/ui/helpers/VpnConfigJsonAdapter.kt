/*
 * Converts VpnConfig objects to and from JSON objects through Moshi. The constructor asks Moshi
 * for one adapter per field type, and a fixed list of key names lets the reader map each key to a
 * field by its position. Reading gathers the seven values into locals, skips unknown keys, and
 * builds a VpnConfig only once the five required values are present. Writing emits all seven keys
 * in one fixed order.
 */
package com.elretia.vpn.ui.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VpnConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VpnConfig>() {

    /**
     * selectName returns the position of a name in this list, so the when branches in fromJson
     * depend on this order. Inserting a name in the middle would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username", "password", "config", "country", "ip", "expireTime", "connectionType"
    )

    // Adapters for nullable fields
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")

    // Adapters for non-nullable fields
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "config")
    private val longPrimitiveAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expireTime")
    private val connectionTypeAdapter: JsonAdapter<VpnConfig.ConnectionType> = moshi.adapter(VpnConfig.ConnectionType::class.java, emptySet(), "connectionType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VpnConfig)"
    }

    /**
     * Values sit in nullable locals while reading because keys may arrive in any order or be
     * absent. If a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): VpnConfig {
        var username: String? = null
        var password: String? = null
        var config: String? = null // Will be checked for nullability before constructing
        var country: String? = null // Will be checked for nullability
        var ip: String? = null     // Will be checked for nullability
        var expireTime: Long? = null // Will be checked for nullability
        var connectionType: VpnConfig.ConnectionType? = null // Will be checked for nullability

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    config = stringAdapter.fromJson(reader) // non-nullable
                    // A JSON null for a required key fails here at once, naming the key, instead
                    // of waiting for the missing-property checks after the loop.
                    if (config == null) {
                        throw Util.unexpectedNull("config", "config", reader)
                    }
                }
                3 -> {
                    country = stringAdapter.fromJson(reader) // non-nullable
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                4 -> {
                    ip = stringAdapter.fromJson(reader) // non-nullable
                    if (ip == null) {
                        throw Util.unexpectedNull("ip", "ip", reader)
                    }
                }
                5 -> {
                    expireTime = longPrimitiveAdapter.fromJson(reader) // non-nullable
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                }
                6 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader) // non-nullable
                    if (connectionType == null) {
                        throw Util.unexpectedNull("connectionType", "connectionType", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An object with an extra "port" key still parses. Its name and its whole
                    // value, even a nested object or array, are consumed so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after the whole object is consumed, in the order config,
        // country, ip, expireTime, connectionType. So
        // {"config":"a","country":"b","ip":"c","expireTime":5} fails reporting connectionType.
        reader.endObject()

        // Check for missing required properties.
        if (config == null) {
            throw Util.missingProperty("config", "config", reader)
        }
        if (country == null) {
            throw Util.missingProperty("country", "country", reader)
        }
        if (ip == null) {
            throw Util.missingProperty("ip", "ip", reader)
        }
        if (expireTime == null) {
            throw Util.missingProperty("expireTime", "expireTime", reader)
        }
        if (connectionType == null) {
            throw Util.missingProperty("connectionType", "connectionType", reader)
        }

        // The checks above let smart casts pass the five required locals as non-null. username and
        // password stay null when their keys were absent.
        return VpnConfig(
            username = username,
            password = password,
            config = config,
            country = country,
            ip = ip,
            expireTime = expireTime,
            connectionType = connectionType
        )
    }

    override fun toJson(writer: JsonWriter, value: VpnConfig?) {
        // A null VpnConfig is refused rather than written as JSON null. Callers that need null
        // output must use this adapter's nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)

        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)

        writer.name("config")
        stringAdapter.toJson(writer, value.config)

        writer.name("country")
        stringAdapter.toJson(writer, value.country)

        writer.name("ip")
        stringAdapter.toJson(writer, value.ip)

        writer.name("expireTime")
        // Use longPrimitiveAdapter as expireTime is Long (non-nullable in constructor)
        longPrimitiveAdapter.toJson(writer, value.expireTime)

        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.endObject()
    }
}
