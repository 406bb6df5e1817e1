/*
 * Image block with required fallback text and shape, plus a nullable entity id and image URL that
 * are passed up as NotificationImage's shared fields.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationAvatar(
    @Json(name = "_block_type")
    override val blockType: String,

    @Json(name = "entity_id")
    override val entityId: String?,

    @Json(name = "img_url")
    override val imgUrl: String?,

    @Json(name = "fallback_text")
    val fallbackText: String,

    val shape: Shape
) : NotificationImage(
    blockType = blockType,
    entityId = entityId,
    imgUrl = imgUrl
)
