/*
 * Converts between JSON objects and VpnConfiguration instances through Moshi. fromJson reads the
 * object key by key, matching each name against a fixed options list and holding each value in a
 * local variable. It then builds the instance with the primary constructor when premium was
 * present in the JSON. Otherwise it uses a reflectively looked-up synthetic constructor that takes
 * a bitmask marking defaulted parameters. The id is not a constructor argument and is assigned
 * afterward, while toJson writes all fourteen properties in a fixed order. The delegate adapters
 * are fetched once at construction, and the only mutable shared state is the cached constructor.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up the delegate adapters below, so any custom String,
 * Long, Boolean or Int adapters registered on it are used for these fields.
 */
class VpnConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VpnConfiguration>() {
    
    /**
     * selectName returns a name's position in this list, so the case numbers in fromJson must
     * follow exactly this order; reordering or inserting a name without renumbering those cases
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country", "countryFlagUrl", "ip", "sessions", "upTime", "speed", 
        "configTCP", "configUDP", "score", "expireTime", "username", "password", "premium", "id"
    )
    
    /**
     * The trailing string is only the property name Moshi uses in error messages; the same adapter
     * is reused for every non-null String field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "score")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "premium")
    /**
     * Shares the plain String adapter lookup, but is used only for the two config fields, where a
     * JSON null is accepted instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "configTCP")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Holds the synthetic constructor once it has been found. Volatile makes the cached reference
     * visible across threads, and if two threads race, both simply perform the lookup and one
     * result overwrites the other.
     */
    @Volatile
    private var constructorRef: Constructor<VpnConfiguration>? = null

    override fun fromJson(reader: JsonReader): VpnConfiguration {
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        // Gives premium a non-null start so the premium!! calls below cannot throw. When premium
        // is absent, the mask tells the synthetic constructor to ignore this value and apply the
        // Kotlin default instead.
        var premiumDefault = false

        reader.beginObject()

        var country: String? = null
        var countryFlagUrl: String? = null
        var ip: String? = null
        var sessions: String? = null
        var upTime: String? = null
        var speed: String? = null
        var configTCP: String? = null
        var configUDP: String? = null
        var score: Long? = null
        var expireTime: Long? = null
        var username: String? = null
        var password: String? = null
        var premium: Boolean? = premiumDefault
        var id: Int? = null

        // If a key repeats, the later value overwrites the earlier one, and clearing the mask bit
        // again has no further effect.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while a key that is
                    // missing entirely only fails later with missingProperty when the instance is
                    // built.
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                }
                1 -> {
                    countryFlagUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryFlagUrl", "countryFlagUrl", reader)
                }
                2 -> {
                    ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
                }
                3 -> {
                    sessions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessions", "sessions", reader)
                }
                4 -> {
                    upTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upTime", "upTime", reader)
                }
                5 -> {
                    speed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                }
                6 -> {
                    // Both a JSON null and an absent key leave configTCP null, so neither case
                    // raises an error.
                    configTCP = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    configUDP = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    score = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                }
                9 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
                }
                10 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                }
                11 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                }
                12 -> {
                    premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    // Clears bit 12 (0x1000), which is the bit for premium, the thirteenth
                    // constructor parameter. For example, -1 becomes 0xffffefff after this step.
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The volatile field is read only once, so this parse works from a single snapshot of the
        // cached constructor.
        val localConstructor: Constructor<VpnConfiguration>? = constructorRef
        // The mask equals 0xffffefff only when premium was read, meaning every parameter is known
        // and the normal constructor can be called directly. If premium is missing, the mask stays
        // -1 and the reflective path is taken.
        val result = if (mask == 0xffffefff.toInt()) {
            VpnConfiguration(
                country ?: throw Util.missingProperty("country", "country", reader),
                countryFlagUrl ?: throw Util.missingProperty("countryFlagUrl", "countryFlagUrl", reader),
                ip ?: throw Util.missingProperty("ip", "ip", reader),
                sessions ?: throw Util.missingProperty("sessions", "sessions", reader),
                upTime ?: throw Util.missingProperty("upTime", "upTime", reader),
                speed ?: throw Util.missingProperty("speed", "speed", reader),
                configTCP,
                configUDP,
                score ?: throw Util.missingProperty("score", "score", reader),
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                premium!!
            )
        } else {
            // Synthetic constructor that applies the Kotlin default for absent premium
            val constructor = localConstructor ?: VpnConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // The argument order must match the lookup above: the thirteen values, then the mask,
            // then null for the marker parameter. Any missing required field still throws before
            // the instance is created.
            constructor.newInstance(
                country ?: throw Util.missingProperty("country", "country", reader),
                countryFlagUrl ?: throw Util.missingProperty("countryFlagUrl", "countryFlagUrl", reader),
                ip ?: throw Util.missingProperty("ip", "ip", reader),
                sessions ?: throw Util.missingProperty("sessions", "sessions", reader),
                upTime ?: throw Util.missingProperty("upTime", "upTime", reader),
                speed ?: throw Util.missingProperty("speed", "speed", reader),
                configTCP,
                configUDP,
                score ?: throw Util.missingProperty("score", "score", reader),
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                premium!!,
                mask,
                null
            )
        }

        // A missing id keeps whatever value the constructed object already has, because id is a
        // property set after construction rather than a constructor argument.
        result.id = id ?: result.id

        return result
    }

    override fun toJson(writer: JsonWriter, value: VpnConfiguration?) {
        // A null cannot be written by this adapter itself; callers that need nulls must wrap it
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list, and each value goes through the
        // same delegate adapter that fromJson uses to read it.
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("countryFlagUrl")
        stringAdapter.toJson(writer, value.countryFlagUrl)
        writer.name("ip")
        stringAdapter.toJson(writer, value.ip)
        writer.name("sessions")
        stringAdapter.toJson(writer, value.sessions)
        writer.name("upTime")
        stringAdapter.toJson(writer, value.upTime)
        writer.name("speed")
        stringAdapter.toJson(writer, value.speed)
        writer.name("configTCP")
        nullableStringAdapter.toJson(writer, value.configTCP)
        writer.name("configUDP")
        nullableStringAdapter.toJson(writer, value.configUDP)
        writer.name("score")
        longAdapter.toJson(writer, value.score)
        writer.name("expireTime")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("premium")
        booleanAdapter.toJson(writer, value.premium)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        // The 38 is only an initial capacity hint for the builder and does not limit the length of
        // the result.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("VpnConfiguration")
            append(')')
        }
    }
}
