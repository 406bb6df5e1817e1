/*
 * Reads and writes ActivityFeedClicked as a JSON object. fromJson accepts keys in any order and
 * skips unknown ones. It requires action and notification_id, which go into the constructor.
 * native_session_sequence_id is optional: because it is not a constructor parameter, it is
 * assigned after construction, and the object keeps its existing value when the key is absent.
 * toJson writes all three keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActivityFeedClickedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityFeedClicked>() {
  /**
   * Indices 0 to 2 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "notification_id",
      "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  public override fun fromJson(reader: JsonReader): ActivityFeedClicked {
    var action: String? = null
    var notificationId: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> notificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "notificationId", "notification_id", reader)
        // A key present with a JSON null throws, even though leaving the key out is allowed.
        2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "nativeSessionSequenceId", "native_session_sequence_id", reader)
      }
    }
    reader.endObject()
    // Either required key missing throws missingProperty, naming both the Kotlin property and the
    // JSON key.
    var result = ActivityFeedClicked(
      action = action ?: throw Util.missingProperty("action", "action", reader),
      notificationId = notificationId ?: throw Util.missingProperty("notificationId",
          "notification_id", reader)
    )
    // Assigned after construction because it is not a constructor parameter; when absent, the
    // value the new object already holds is kept.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ActivityFeedClicked?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("notification_id")
    stringAdapter.toJson(writer, value_.notificationId)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ActivityFeedClicked").append(")")
  }
}
