/*
 * The sender of a notification: a required id and handle, and an optional image URL read from the
 * img_url key.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationUserData(
    val id: String,
    val handle: String,
    @Json(name = "img_url") val imgUrl: String?,
)
