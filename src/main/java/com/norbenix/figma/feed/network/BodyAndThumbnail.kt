/*
 * An attachment body with a required title and creation string, plus an optional description and
 * thumbnail. Only created_at is renamed in JSON.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAndThumbnail(
  override val title: List<NotificationTitle>,
  @Json(name = "created_at")
  override val createdAt: String,
  override val description: List<HtmlText>?,
  val thumbnail: NotificationImage?
) : AttachmentBody
