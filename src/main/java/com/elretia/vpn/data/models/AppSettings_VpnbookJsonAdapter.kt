/*
 * Reads and writes AppSettings.Vpnbook as a JSON object with two required string keys, password
 * and username, using one Moshi String adapter for both. Reading accepts the keys in any order,
 * skips unknown ones and throws on a null or absent value. Writing emits password and then
 * username, and throws on a null Vpnbook.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON 类型适配器对于 [com.elretia.vpn.data.models.AppSettings.Vpnbook].
 */
class AppSettings_VpnbookJsonAdapter(moshi: Moshi): JsonAdapter<AppSettings.Vpnbook>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AppSettings.Vpnbook").append(')')
  }


  /**
   * selectName returns 0 for password, 1 for username and -1 for anything else, which matches the
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "password")


  override fun fromJson(reader: JsonReader): AppSettings.Vpnbook {
    var password: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                "password", reader)
        }
        1 -> {
            username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                "username", reader)
        }
        -1 -> {
            // 未知名称，跳过它。
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after the whole object is consumed; if both keys are missing, the error
    // names password because it is checked first.
    return AppSettings.Vpnbook(
        password = password ?: throw Util.missingProperty("password", "password", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppSettings.Vpnbook?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
