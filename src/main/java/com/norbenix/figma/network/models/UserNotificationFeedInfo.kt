/*
 * Holds one notification feed entry: id, view, locals and created_at are required, while read_at
 * and resolved_at may be null or absent.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationFeedInfo(

    val id: String,

    val view: Int,

    @Json(name = "read_at")
    val readAt: String?,

    @Json(name = "resolved_at")
    val resolvedAt: String?,

    val locals: UserNotificationLocalData,

    @Json(name = "created_at")
    val createdAt: String
)
