/*
 * Reads and writes AcceptUserNotificationResponse as an object whose "updated_notification_blob"
 * value is delegated to Moshi's adapter for UserNotificationsResponseData. fromJson skips any
 * other key together with its value. toJson writes that one key and rejects a null response.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.feed.network.UserNotificationsResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AcceptUserNotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AcceptUserNotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updated_notification_blob")

    private val dataAdapter: JsonAdapter<UserNotificationsResponseData> =
        moshi.adapter(
            UserNotificationsResponseData::class.java, emptySet(),
            "updatedNotification"
        )

    public override fun fromJson(reader: JsonReader): AcceptUserNotificationResponse {
        var updatedNotification: UserNotificationsResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike the string fields elsewhere: an absent key or a JSON
                // null both leave updatedNotification null.
                0 -> updatedNotification = dataAdapter.fromJson(
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return AcceptUserNotificationResponse(
            updatedNotification = updatedNotification,
        )
    }

    public override fun toJson(writer: JsonWriter, value: AcceptUserNotificationResponse?): Unit {
        // A null response throws; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("updated_notification_blob")
        dataAdapter.toJson(writer, value.updatedNotification)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(AcceptUserNotificationResponse)"
}
