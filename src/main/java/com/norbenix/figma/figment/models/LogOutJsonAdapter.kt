/*
 * Reads and writes LogOut as a JSON object whose only known key is native_session_sequence_id.
 * fromJson matches each name against the options table by position, parses the value with the
 * shared String adapter and skips keys it does not know, while toJson always writes the key back.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogOutJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogOut>() {
  private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nativeSessionSequenceId")

  public override fun fromJson(reader: JsonReader): LogOut {
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of leaving the field unset, and a repeated key
        // overwrites the earlier value.
        0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogOut().apply {
      // An absent key leaves the value that LogOut() was built with.
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value: LogOut?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  /**
   * 28 is the exact result length: 21 for the prefix, 6 for LogOut and 1 for the closing paren.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("LogOut").append(')') }
}
