/*
 * Reads and writes AnalyticsScreenContext as a JSON object with a float density and integer width
 * and height. fromJson walks the object's keys once and stores each value in a nullable local.
 * Only after endObject does it check that all three arrived. toJson emits the keys in the order
 * density, width, height. Both directions use adapters fetched from the Moshi instance when the
 * adapter is built.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnalyticsScreenContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnalyticsScreenContext>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("density", "width", "height")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "density")

  /**
   * One Int adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  public override fun fromJson(reader: JsonReader): AnalyticsScreenContext {
    var density: Float? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws at once, because none of the properties is
        // nullable. A repeated key simply overwrites the earlier value.
        0 -> density = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("density",
            "density", reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so an object lacking both width and height
    // reports width.
    return AnalyticsScreenContext(
        density = density ?: throw Util.missingProperty("density", "density", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsScreenContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("density")
    floatAdapter.toJson(writer, value_.density)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AnalyticsScreenContext").append(')') }
}
