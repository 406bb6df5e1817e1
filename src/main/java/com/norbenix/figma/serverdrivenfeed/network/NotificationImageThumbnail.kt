/*
 * A thumbnail image block whose three JSON fields are mapped by @Json and passed to
 * NotificationImage; only entityId may be null.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotificationImageThumbnail(
    @Json(name = "_block_type") override val blockType: String,
    @Json(name = "entity_id") override val entityId: String?,
    @Json(name = "img_url") override val imgUrl: String,
) : NotificationImage(blockType = blockType, entityId = entityId, imgUrl = imgUrl)
