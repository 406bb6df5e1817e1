/*
 * An event carrying an action and a notification id, written under the notification_id key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityFeedClicked(val action: String, @Json(name = "notification_id") val notificationId: String) : FigmentEvent("activity_feed_clicked")
