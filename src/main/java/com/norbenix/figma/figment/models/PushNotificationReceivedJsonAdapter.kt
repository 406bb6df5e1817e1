/*
 * Converts PushNotificationReceived to and from JSON with Moshi, sharing one String adapter across
 * all keys. fromJson stores each recognised value by its index in options. It constructs the event
 * from notification_id and channel, then copies native_session_sequence_id onto it only when that
 * key was read. toJson always writes the three keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationReceivedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationReceived>() {
  /**
   * This order sets the indexes the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "notification_id",
      "channel",
      "native_session_sequence_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "notificationId")

  override fun fromJson(reader: JsonReader): PushNotificationReceived {
    reader.beginObject()
    var notificationId: String? = null
    var channel: String? = null
    var nativeSessionSequenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A repeated key replaces the earlier value. A name not in the
        // list returns -1 and is skipped.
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
    // Both constructor parameters are required and have no defaults, so the class is built
    // directly. An absent key throws missingProperty.
    val result: PushNotificationReceived = @Suppress("DEPRECATION")
        PushNotificationReceived(
        notificationId = notificationId ?:
            throw Util.missingProperty("notificationId", "notification_id", reader),
        channel = channel ?:
            throw Util.missingProperty("channel", "channel", reader)
    )
    // If native_session_sequence_id was missing, the value set by the constructor is kept.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: PushNotificationReceived?) {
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
   * 46 is the exact length: 21 + 24 + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PushNotificationReceived").append(')') }
}
