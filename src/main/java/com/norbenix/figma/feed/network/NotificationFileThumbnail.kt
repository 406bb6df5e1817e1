/*
 * File thumbnail image for a notification: an optional entity id and image URL passed to
 * NotificationImage, plus an optional background color.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationFileThumbnail(
  @Json(name = "entity_id") val entityId: String?,
  @Json(name = "img_url") override val imgUrl: String?,
  @Json(name = "background_color") val backgroundColor: NotificationImageColor?,
) : NotificationImage(entityId, imgUrl)
