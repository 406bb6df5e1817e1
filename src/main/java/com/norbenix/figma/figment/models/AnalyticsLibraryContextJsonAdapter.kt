/*
 * Converts AnalyticsLibraryContext to and from a two-key JSON object with Moshi's streaming API.
 * fromJson accepts keys in any order, skips unknown ones and constructs the object only after the
 * closing brace. toJson writes name, then version.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsLibraryContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsLibraryContext>() {
  /**
   * Index 0 maps to name and index 1 to version in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AnalyticsLibraryContext").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsLibraryContext {
    var name: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws immediately instead of leaving the local unset.
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> version = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader positioned on the next name, even for nested
          // objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must appear; {"name":"x"} on its own fails here with a missing version error.
    return AnalyticsLibraryContext(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsLibraryContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
