/*
 * Event named push_notification_received, carrying a required notification id and a required
 * channel.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class PushNotificationReceived(
  @Json(
    name = "notification_id"
  )
  public val notificationId: String,
  @Json(
    name = "channel"
  )
  public val channel: String,
) : FigmentEvent(
    name = "push_notification_received"
)
