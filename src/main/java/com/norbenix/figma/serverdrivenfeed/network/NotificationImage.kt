/*
 * Base type whose fixed set of subclasses share a block type, an optional entity id and an
 * optional image URL.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json

sealed class NotificationImage(
    @Json(name = "_block_type") open val blockType: String,
    @Json(name = "entity_id") open val entityId: String?,
    @Json(name = "img_url") open val imgUrl: String?,
)
