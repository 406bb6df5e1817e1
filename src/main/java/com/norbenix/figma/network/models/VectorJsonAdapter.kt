/*
 * Converts Vector to and from a JSON object with two required integer keys, "x" and "y". One int
 * adapter serves both keys, and unknown keys are skipped. If either key is missing or null,
 * fromJson throws.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VectorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Vector>() {
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Vector").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "x")

  public override fun fromJson(reader: JsonReader): Vector {
    // Nullable locals let the build step tell an absent key from a read value. For example,
    // {"x":3} ends with y still null and throws missingProperty for "y".
    var x: Int? = null
    var y: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for x or y throws unexpectedNull at once, before the rest of the object is
        // read.
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
      }
    }
    reader.endObject()
    return Vector(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Vector?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // x is always written before y, whatever order the keys had in the input.
    writer.beginObject()
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.endObject()
  }
}
