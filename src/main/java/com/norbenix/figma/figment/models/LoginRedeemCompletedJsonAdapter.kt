/*
 * Converts LoginRedeemCompleted to and from JSON using three keys. app_auth_id and
 * native_session_sequence_id go through a String adapter whose null result is treated as an error.
 * source has its own nullable-typed adapter, so a JSON null is kept. After the object closes, the
 * constructor receives app_auth_id and source, and the sequence id is set on the result.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginRedeemCompletedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginRedeemCompleted>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("app_auth_id", "source", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appAuthId")

  /**
   * Typed String? so that a JSON null or a missing source becomes null instead of an error.
   */
  private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  public override fun fromJson(reader: JsonReader): LoginRedeemCompleted {
    var appAuthId: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appAuthId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appAuthId",
            "app_auth_id", reader)
        1 -> source = sourceAdapter.fromJson(reader)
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
    // Example: {"app_auth_id":"a","extra":1} yields appAuthId a and source null, and the sequence
    // id keeps the value the constructor gave it.
    return LoginRedeemCompleted(
        appAuthId = appAuthId ?: throw Util.missingProperty("appAuthId", "app_auth_id", reader),
        source = source
        ).apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value: LoginRedeemCompleted?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_auth_id")
    stringAdapter.toJson(writer, value.appAuthId)
    writer.name("source")
    // With a null source, whether the name and a null are emitted depends on the writer's
    // serializeNulls setting.
    sourceAdapter.toJson(writer, value.source)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoginRedeemCompleted").append(')') }
}
