/*
 * Common base for the image blocks that NotificationImageJsonAdapter selects by _block_type, with
 * an open imgUrl that subtypes may narrow.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class NotificationImage(
    @Json(name = "entity_id") entityId: String?,
    @Json(name = "img_url") open val imgUrl: String?,
)
