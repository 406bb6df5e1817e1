/*
 * Reads and writes ApplicationInstalled as a JSON object. fromJson takes keys in any order and
 * skips unknown ones. version and build are required and go into the constructor.
 * native_session_sequence_id is optional and is assigned after construction, keeping the object's
 * existing value when the key is absent. toJson writes all three keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplicationInstalledJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApplicationInstalled>() {
  /**
   * Indices 0, 1 and 2 match the when branches below; version and native_session_sequence_id share
   * stringAdapter, and build uses intAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "build",
      "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "build")

  public override fun fromJson(reader: JsonReader): ApplicationInstalled {
    var version: String? = null
    var build: Int? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        // A JSON null for build throws, because the Int result is checked before it is stored.
        1 -> build = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build", "build",
            reader)
        2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "nativeSessionSequenceId", "native_session_sequence_id", reader)
      }
    }
    reader.endObject()
    // A missing version or build throws missingProperty; a key present with null has already
    // thrown unexpectedNull in the loop.
    var result = ApplicationInstalled(
      version = version ?: throw Util.missingProperty("version", "version", reader),
      build = build ?: throw Util.missingProperty("build", "build", reader)
    )
    // Not a constructor parameter, so it is set afterwards, and the existing value is kept when
    // the key was absent.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ApplicationInstalled?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("build")
    intAdapter.toJson(writer, value_.build)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApplicationInstalled").append(")")
  }
}
