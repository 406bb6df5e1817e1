/*
 * Moshi adapter that converts LaunchDarklyFlagNotFoundExceptionEvent to and from a JSON object.
 * fromJson accepts fields in any order by matching each name against options. It builds the event
 * from the two constructor fields and only then copies native_session_sequence_id onto the created
 * object. toJson writes all three keys in a fixed order. One String adapter handles every field.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LaunchDarklyFlagNotFoundExceptionEventJsonAdapter(moshi: Moshi) : JsonAdapter<LaunchDarklyFlagNotFoundExceptionEvent>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName select the branches in fromJson, so reordering these
   * names would route values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feature_flag_key",
      "feature_flag_evaluation", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureFlagKey")

  override fun fromJson(reader: JsonReader): LaunchDarklyFlagNotFoundExceptionEvent {
    var featureFlagKey: String? = null
    var featureFlagEvaluation: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears is caught only
        // after the loop, by missingProperty.
        0 -> featureFlagKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("featureFlagKey", "feature_flag_key", reader)
        1 -> featureFlagEvaluation = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("featureFlagEvaluation", "feature_flag_evaluation", reader)
        2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LaunchDarklyFlagNotFoundExceptionEvent(
        featureFlagKey = featureFlagKey ?: throw Util.missingProperty("featureFlagKey",
        "feature_flag_key", reader),
        featureFlagEvaluation = featureFlagEvaluation ?: throw
            Util.missingProperty("featureFlagEvaluation", "feature_flag_evaluation", reader)
    ).apply {
          // If the JSON lacked the key, the property keeps the value the freshly built event
          // already held. If the key appeared twice, the last value read wins.
          this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
  }

  override fun toJson(writer: JsonWriter, value_: LaunchDarklyFlagNotFoundExceptionEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feature_flag_key")
    stringAdapter.toJson(writer, value_.featureFlagKey)
    writer.name("feature_flag_evaluation")
    stringAdapter.toJson(writer, value_.featureFlagEvaluation)
    writer.name("native_session_sequence_id")
    // Written even though it is not a constructor parameter, so the value set by fromJson is
    // emitted again.
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LaunchDarklyFlagNotFoundExceptionEvent)"
}
