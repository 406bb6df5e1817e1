/*
 * Serializes AnalyticsNetworkContext to and from JSON with Moshi. fromJson reads the two flags
 * into nullable locals so it can tell an absent key from false, then requires all three values
 * before building the object. toJson writes wifi, carrier and cellular in that order, reusing one
 * boolean adapter for both flags.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsNetworkContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsNetworkContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("wifi", "carrier", "cellular")

  /**
   * This primitive boolean adapter is shared by wifi and cellular and rejects a JSON null for
   * either flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wifi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "carrier")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AnalyticsNetworkContext").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsNetworkContext {
    var wifi: Boolean? = null
    var carrier: String? = null
    var cellular: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wifi = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wifi", "wifi", reader)
        1 -> carrier = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("carrier", "carrier", reader)
        2 -> cellular = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cellular", "cellular", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing flag is never taken as false; for example, {"wifi":true,"carrier":"c"} throws here
    // for cellular.
    return AnalyticsNetworkContext(
        wifi = wifi ?: throw Util.missingProperty("wifi", "wifi", reader),
        carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
        cellular = cellular ?: throw Util.missingProperty("cellular", "cellular", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsNetworkContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wifi")
    booleanAdapter.toJson(writer, value_.wifi)
    writer.name("carrier")
    stringAdapter.toJson(writer, value_.carrier)
    writer.name("cellular")
    booleanAdapter.toJson(writer, value_.cellular)
    writer.endObject()
  }
}
