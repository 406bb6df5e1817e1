/*
 * Converts between a JSON object with integer "height" and "width" keys and a ClientMetaSize,
 * using one shared Int adapter for both fields. fromJson gathers each field into a nullable local,
 * skips keys it does not know, and builds the object only after the closing brace, so both keys
 * must be present and non-null. toJson always writes both keys, height first, and rejects a null
 * value instead of writing JSON null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientMetaSizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientMetaSize>() {
  /**
   * selectName returns the position of a key in this list, so 0 means height and 1 means width;
   * reordering it would swap the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ClientMetaSize").append(')') }

  public override fun fromJson(reader: JsonReader): ClientMetaSize {
    var height: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientMetaSize(
      height = height ?: throw Util.missingProperty("height", "height", reader),
      width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClientMetaSize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
