/*
 * Converts between Location and JSON objects with Moshi, reading keys in any order and writing all
 * thirteen in a fixed order. The options table maps each JSON key to the index that fromJson
 * switches on. The string and double delegate adapters are fetched from Moshi once, at
 * construction, and reused for every field. Reading fills nullable locals and builds the Location
 * only after the closing brace, so a null value or absent key fails with an exception naming the
 * field.
 */
package com.elretia.vpn.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LocationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Location>() {
	/**
	 * The position of each name is its branch number in fromJson: city is 0, lat is 4 and zip is
	 * 12. Reordering this list without renumbering the branches would send values to the wrong
	 * fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "countryCode",
      "isp", "lat", "lon", "org", "query", "region", "regionName", "status", "timezone", "zip")

	/**
	 * Shared by all eleven string properties.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

	/**
	 * Serves only lat and lon, using the primitive double type to match their non-null Double
	 * properties.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

	override fun toString(): String {
		// 30 is the exact length of "GeneratedJsonAdapter(Location)": 21 + 8 + 1 characters.
		val builder = StringBuilder(30)
				.append("GeneratedJsonAdapter(")
				.append("Location")
				.append(')')
		return builder.toString()
	}

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): Location {
		// Null here means the key has not been seen yet.
		var city: String? = null
		var country: String? = null
		var countryCode: String? = null
		var isp: String? = null
		var lat: Double? = null
		var lon: Double? = null
		var org: String? = null
		var query: String? = null
		var region: String? = null
		var regionName: String? = null
		var status: String? = null
		var timezone: String? = null
		var zip: String? = null
		// An empty object {} passes the loop and then fails at the first required-property check,
		// city.
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for any key not in options.
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null is rejected here, as unexpected, rather than later as
					// missing.
					city = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("city", "city", reader)
				}
				1 -> {
					country = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("country", "country", reader)
				}
				2 -> {
					countryCode = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("countryCode", "countryCode", reader)
				}
				3 -> {
					isp = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("isp", "isp", reader)
				}
				4 -> {
					// The number is parsed by doubleAdapter, so {"lat": 48.85} sets lat to 48.85.
					lat = doubleAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("lat", "lat", reader)
				}
				5 -> {
					lon = doubleAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("lon", "lon", reader)
				}
				6 -> {
					org = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("org", "org", reader)
				}
				7 -> {
					query = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("query", "query", reader)
				}
				8 -> {
					region = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("region", "region", reader)
				}
				9 -> {
					regionName = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("regionName", "regionName", reader)
				}
				10 -> {
					status = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("status", "status", reader)
				}
				11 -> {
					timezone = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("timezone", "timezone", reader)
				}
				12 -> {
					zip = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("zip", "zip", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// This skips nested objects and arrays whole, so extra keys of any shape are
					// ignored.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Named arguments run in the written order, so the first absent property from city to zip
		// throws and no partial Location is returned.
		return Location(
				city = city ?: throw Util.missingProperty("city", "city", reader),
				country = country ?: throw Util.missingProperty("country", "country", reader),
				countryCode = countryCode ?: throw Util.missingProperty("countryCode",
            "countryCode", reader),
				isp = isp ?: throw Util.missingProperty("isp", "isp", reader),
				lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
				lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
				org = org ?: throw Util.missingProperty("org", "org", reader),
				query = query ?: throw Util.missingProperty("query", "query", reader),
				region = region ?: throw Util.missingProperty("region", "region", reader),
				regionName = regionName ?: throw Util.missingProperty("regionName", "regionName",
            reader),
				status = status ?: throw Util.missingProperty("status", "status", reader),
				timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
				zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
		)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value_: Location?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("city")
		stringAdapter.toJson(writer, value_.city)
		writer.name("country")
		stringAdapter.toJson(writer, value_.country)
		writer.name("countryCode")
		stringAdapter.toJson(writer, value_.countryCode)
		writer.name("isp")
		stringAdapter.toJson(writer, value_.isp)
		writer.name("lat")
		// lat and lon are written as JSON numbers, not strings.
		doubleAdapter.toJson(writer, value_.lat)
		writer.name("lon")
		doubleAdapter.toJson(writer, value_.lon)
		writer.name("org")
		stringAdapter.toJson(writer, value_.org)
		writer.name("query")
		stringAdapter.toJson(writer, value_.query)
		writer.name("region")
		stringAdapter.toJson(writer, value_.region)
		writer.name("regionName")
		stringAdapter.toJson(writer, value_.regionName)
		writer.name("status")
		stringAdapter.toJson(writer, value_.status)
		writer.name("timezone")
		stringAdapter.toJson(writer, value_.timezone)
		writer.name("zip")
		stringAdapter.toJson(writer, value_.zip)
		writer.endObject()
	}
}
