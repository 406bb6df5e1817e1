/*
 * Converts MarkUserNotificationActedUponResponse to and from a JSON object whose only recognised
 * key is updated_notification_blob; any other key is skipped. The nested value goes through the
 * adapter Moshi provides for UserNotificationFeedInfo, requested as nullable, so a missing or null
 * notification is accepted on read and written as JSON null.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** [JsonAdapter] for [MarkUserNotificationActedUponResponse]. */
@Suppress("DEPRECATION")
public class MarkUserNotificationActedUponResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkUserNotificationActedUponResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updated_notification_blob")

  private val nullableUserNotificationFeedInfoAdapter: JsonAdapter<UserNotificationFeedInfo?> =
      moshi.adapter(UserNotificationFeedInfo::class.java, emptySet(), "updatedNotification")

  override fun toString(): String = "GeneratedJsonAdapter(MarkUserNotificationActedUponResponse)"

  /**
   * No field is required: both {} and {"updated_notification_blob":null} yield a response whose
   * updatedNotification is null. If the key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): MarkUserNotificationActedUponResponse {
    var updatedNotification: UserNotificationFeedInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updatedNotification = nullableUserNotificationFeedInfoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkUserNotificationActedUponResponse(
        updatedNotification = updatedNotification,
    )
  }

  /**
   * The key is written even when the notification is null, and only a null response itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: MarkUserNotificationActedUponResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated_notification_blob")
    nullableUserNotificationFeedInfoAdapter.toJson(writer, value_.updatedNotification)
    writer.endObject()
  }
}
