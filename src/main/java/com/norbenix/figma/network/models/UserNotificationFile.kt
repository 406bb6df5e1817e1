package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a file preview in a notification
 * @param key fileKey
 * @param name file's name
 * @param thumbnailUrl file's thumbnail
 */
@JsonClass(generateAdapter = true)
data class UserNotificationFile(
    val key: String,
    val name: String,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,
)
