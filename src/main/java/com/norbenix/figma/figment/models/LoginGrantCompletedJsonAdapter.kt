/*
 * Converts LoginGrantCompleted to and from JSON. fromJson collects app_auth_id and
 * native_session_sequence_id into nullable locals and builds the event from the required
 * app_auth_id. It then assigns the sequence id onto the built instance, because that value is not
 * a constructor parameter. One String adapter serves both keys, and toJson writes them in the
 * order the options list them.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginGrantCompletedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginGrantCompleted>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("app_auth_id", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appAuthId")

  public override fun fromJson(reader: JsonReader): LoginGrantCompleted {
    var appAuthId: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers are positions in options, so reordering that list means renumbering
      // these cases.
      when (reader.selectName(options)) {
        0 -> appAuthId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appAuthId",
            "app_auth_id", reader)
        1 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId",
            "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginGrantCompleted(
        appAuthId = appAuthId ?: throw Util.missingProperty("appAuthId", "app_auth_id", reader)
        ).apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value: LoginGrantCompleted?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_auth_id")
    stringAdapter.toJson(writer, value.appAuthId)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LoginGrantCompleted").append(')') }
}
