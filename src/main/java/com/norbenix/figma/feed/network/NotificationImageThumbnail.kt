/*
 * A thumbnail that is both a NotificationImage and a NotificationIcon, narrowing imgUrl to a
 * non-null String.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationImageThumbnail(
    @Json(name = "entity_id") val entityId: String?,
    @Json(name = "img_url") override val imgUrl: String,
) : NotificationImage(entityId, imgUrl), NotificationIcon
