/*
 * Reads and writes Flag as a JSON object with keys country and flag, where flag maps to the
 * flagUrl property. Both values are required non-null strings read through one shared Moshi String
 * adapter. Unknown keys are skipped, and writing throws on a null Flag.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON 类型适配器对于 [com.elretia.vpn.data.models.Flag].
 */
class FlagJsonAdapter(moshi: Moshi): JsonAdapter<Flag>() {
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Flag").append(')')
  }


  /**
   * The order matters here: index 0 is country and index 1 is the JSON key flag, not flagUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "country")


  override fun fromJson(reader: JsonReader): Flag {
    var country: String? = null
    var flagUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                "country", reader)
        }
        1 -> {
            // The error passes both the Kotlin property flagUrl and the JSON key flag, so a
            // failure can be traced either way.
            flagUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagUrl",
                "flag", reader)
        }
        -1 -> {
            // 未知名称，跳过它。
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Flag(
        country = country ?: throw Util.missingProperty("country", "country", reader),
        flagUrl = flagUrl ?: throw Util.missingProperty("flagUrl", "flag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Flag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    // This is written under the key flag, so the output reads back through fromJson unchanged.
    writer.name("flag")
    stringAdapter.toJson(writer, value_.flagUrl)
    writer.endObject()
  }
}
