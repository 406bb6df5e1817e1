/*
 * Moshi model for the reply: a possibly null notification read from the updated_notification_blob
 * key.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MarkUserNotificationActedUponResponse(
  @Json(name = "updated_notification_blob")
  val updatedNotification: UserNotificationFeedInfo?,
)
