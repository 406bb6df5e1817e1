/*
 * Reads and writes PushNotificationClicked as a JSON object with Moshi, using one String adapter
 * for all three keys. fromJson collects values by each name's index in options and builds the
 * event from its two constructor fields. It then sets native_session_sequence_id on the event only
 * if that key was present. toJson writes the three keys back in the same order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationClickedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationClicked>() {
  /**
   * The indexes match the when branches: 0 notification_id, 1 channel, 2
   * native_session_sequence_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "notification_id",
      "channel",
      "native_session_sequence_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "notificationId")

  override fun fromJson(reader: JsonReader): PushNotificationClicked {
    reader.beginObject()
    var notificationId: String? = null
    var channel: String? = null
    var nativeSessionSequenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws immediately. A duplicate key keeps the last value. An unknown key is
        // skipped along with its value.
        0 -> notificationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notificationId", "notification_id", reader)
        1 -> channel = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channel", "channel", reader)
        2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor has no parameters with defaults, so no mask or reflection is needed. A
    // missing notification_id or channel throws missingProperty.
    val result: PushNotificationClicked = @Suppress("DEPRECATION")
        PushNotificationClicked(
        notificationId = notificationId ?:
            throw Util.missingProperty("notificationId", "notification_id", reader),
        channel = channel ?:
            throw Util.missingProperty("channel", "channel", reader)
    )
    // The id is assigned after construction because it is not a constructor parameter; the
    // existing value stays if the key was absent.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: PushNotificationClicked?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification_id")
    stringAdapter.toJson(writer, value.notificationId)
    writer.name("channel")
    stringAdapter.toJson(writer, value.channel)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PushNotificationClicked").append(')') }
}
