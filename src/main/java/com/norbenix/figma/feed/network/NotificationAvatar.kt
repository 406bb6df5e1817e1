/*
 * Avatar image for a notification: an optional entity id and image URL passed to the
 * NotificationImage base, plus required fallback text and shape.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import feedtypes.AvatarShape

@JsonClass(generateAdapter = true)
data class NotificationAvatar(
  @Json(name = "entity_id") val entityId: String?,
  @Json(name = "img_url") override val imgUrl: String?,
  @Json(name = "fallback_text") val fallbackText: String,
  val shape: AvatarShape
) : NotificationImage(entityId, imgUrl)
