/*
 * Reads and writes a RejectUserNotificationResponse as a JSON object whose only known key,
 * updated_notification_blob, is handed to the Moshi adapter for UserNotificationsResponseData.
 * fromJson walks the object key by key, matches each name against the options table, skips
 * anything else, and then builds the response from whatever was found.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.feed.network.UserNotificationsResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RejectUserNotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RejectUserNotificationResponse>() {
    override fun fromJson(reader: JsonReader): RejectUserNotificationResponse {
        reader.beginObject()

        // Stays null when the key is absent, so a response with no blob still parses instead of
        // failing.
        var updatedNotification: UserNotificationsResponseData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updatedNotification = updatedNotificationAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key needs both its name and its value skipped, or the reader
                    // would not be positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RejectUserNotificationResponse(updatedNotification)
    }

    override fun toJson(writer: JsonWriter, value: RejectUserNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("updated_notification_blob")
        updatedNotificationAdapter.toJson(writer, value.updatedNotification)
        writer.endObject()
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("updated_notification_blob")

    private val updatedNotificationAdapter: JsonAdapter<UserNotificationsResponseData> =
        moshi.adapter<UserNotificationsResponseData>(UserNotificationsResponseData::class.java, emptySet(), "updatedNotification")

    override fun toString(): String = "GeneratedJsonAdapter(RejectUserNotificationResponse)"
}
