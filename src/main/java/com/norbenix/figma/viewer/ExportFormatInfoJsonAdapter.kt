/*
 * Reads and writes an ExportFormatInfo as a JSON object with a required string "format" and a
 * required boolean "scalable". The constructor fetches one delegate adapter per field from the
 * given Moshi instance, and fromJson and toJson pass each field's value through them. Reading
 * collects fields into nullable locals in any key order and builds the object only after the
 * closing brace. As a result, both a missing key and an explicit null end in a JsonDataException.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportFormatInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExportFormatInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("format", "scalable")

  private val formatAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "format")

  private val scalableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "scalable")

  override fun fromJson(reader: JsonReader): ExportFormatInfo {
    var format: String? = null
    var scalable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index for a known key, or -1 for any other key. A repeated key
      // overwrites the value read earlier, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> format = this.formatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("format", "format", reader)
        1 -> scalable = this.scalableAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("scalable", "scalable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExportFormatInfo(
        format = format ?: throw Util.missingProperty("format", "format", reader),
        scalable = scalable ?: throw Util.missingProperty("scalable", "scalable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExportFormatInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    this.formatAdapter.toJson(writer, value.format)
    writer.name("scalable")
    this.scalableAdapter.toJson(writer, value.scalable)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExportFormatInfo").append(')')
    }
}
