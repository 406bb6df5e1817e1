/*
 * Reads and writes ActivityFeedViewed, whose only JSON key is native_session_sequence_id. fromJson
 * skips every other key, builds the object with its no-argument constructor, and then overwrites
 * the session id only if the key was present. toJson always writes that one key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActivityFeedViewedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityFeedViewed>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nativeSessionSequenceId")

  public override fun fromJson(reader: JsonReader): ActivityFeedViewed {
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws, while an absent key simply leaves the value unset here.
        0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
      }
    }
    reader.endObject()
    // When the key was absent, the object keeps the session id it already holds after
    // construction.
    return ActivityFeedViewed().apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ActivityFeedViewed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ActivityFeedViewed").append(")")
  }
}
