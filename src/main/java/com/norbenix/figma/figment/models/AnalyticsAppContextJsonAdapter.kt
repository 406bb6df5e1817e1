/*
 * Converts AnalyticsAppContext to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson matches each key against a prebuilt options table and stores values in nullable
 * locals. It builds the object only after the closing brace, so key order in the input does not
 * matter. toJson writes the four keys in a fixed order through one shared string adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsAppContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsAppContext>() {
  /**
   * Position in this list is the index selectName returns, so name is 0, version 1, namespace 2
   * and build 3; reordering it without changing the when branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "version", "namespace",
      "build")

  /**
   * One String adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AnalyticsAppContext").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsAppContext {
    var name: String? = null
    var version: String? = null
    var namespace: String? = null
    var build: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key throws here at once, while a key that never appears is
        // caught later by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> version = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("version", "version", reader)
        2 -> namespace = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("namespace", "namespace", reader)
        3 -> build = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("build", "build", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, which keeps the
          // reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here; for example,
    // {"name":"a","version":"1","namespace":"n"} fails on build.
    return AnalyticsAppContext(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
        build = build ?: throw Util.missingProperty("build", "build", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsAppContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("namespace")
    stringAdapter.toJson(writer, value_.namespace)
    writer.name("build")
    stringAdapter.toJson(writer, value_.build)
    writer.endObject()
  }
}
