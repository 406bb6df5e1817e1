/*
 * Converts MakeTabChanged to and from JSON over the keys file_key, tab and
 * native_session_sequence_id. fromJson reads values by option index into nullable locals, skips
 * keys it does not know and fails on any null string. It then requires file_key and tab, builds
 * the event, and copies in the sequence id if one was read. toJson writes the three keys in the
 * same order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MakeTabChangedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MakeTabChanged>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("file_key", "tab", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  public override fun fromJson(reader: JsonReader): MakeTabChanged {
    var fileKey: String? = null
    var tab: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"tab":"x","file_key":"k","tab":"y"} gives tab y, because a repeated key simply
      // overwrites the local.
      when (reader.selectName(options)) {
        0 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
            "file_key", reader)
        1 -> tab = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tab", "tab", reader)
        2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId",
            "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MakeTabChanged(
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        tab = tab ?: throw Util.missingProperty("tab", "tab", reader)
        ).apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value: MakeTabChanged?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_key")
    stringAdapter.toJson(writer, value.fileKey)
    writer.name("tab")
    stringAdapter.toJson(writer, value.tab)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  /**
   * 36 is the exact result length: 21 for the prefix, 14 for MakeTabChanged and 1 for the closing
   * paren.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MakeTabChanged").append(')') }
}
