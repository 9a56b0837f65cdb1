/*
 * Reads and writes AppSettings as a JSON object with one required key, vpnbook. The nested value
 * goes to the Vpnbook adapter that Moshi supplies when this adapter is built. Reading skips
 * unknown keys and throws if vpnbook is null or absent, and writing throws on a null AppSettings.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON 类型适配器对于 [com.elretia.vpn.data.models.AppSettings].
 */
class AppSettingsJsonAdapter(moshi: Moshi): JsonAdapter<AppSettings>() {
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AppSettings").append(')')
  }


  /**
   * selectName returns index 0 for vpnbook and -1 for any key not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vpnbook")

  private val vpnbookAdapter: JsonAdapter<AppSettings.Vpnbook> =
      moshi.adapter<AppSettings.Vpnbook>(AppSettings.Vpnbook::class.java, emptySet(), "vpnbook")


  override fun fromJson(reader: JsonReader): AppSettings {
    var vpnbook: AppSettings.Vpnbook? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            vpnbook = vpnbookAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vpnbook",
                "vpnbook", reader)
        }
        -1 -> {
            // 未知名称，跳过它。
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check runs only after endObject, so a repeated vpnbook key just
    // overwrites the earlier value.
    return AppSettings(
        vpnbook = vpnbook ?: throw Util.missingProperty("vpnbook", "vpnbook", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vpnbook")
    vpnbookAdapter.toJson(writer, value_.vpnbook)
    writer.endObject()
  }
}
