/*
 * Holds the required title list and created_at string, plus an optional description list and an
 * optional thumbnail.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAndThumbnail(
    val title: List<NotificationTitle>,
    @Json(name = "created_at") val createdAt: String,
    val description: List<HtmlText>?,
    val thumbnail: NotificationImage?
)
