package com.elretia.vpn.extensions.custom

import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

/**
 * Reads a [T] from JSON with the adapter Moshi finds for it (the class's generated JsonAdapter).
 * A JSON null or a missing required field throws JsonDataException.
 */
abstract class AbstractMoshiConverter<T : Any>(clazz: KClass<T>) {
    private val adapter = Moshi.Builder().build().adapter(clazz.java).nonNull()

    fun fromJson(json: String): T = adapter.fromJson(json)!!
}
