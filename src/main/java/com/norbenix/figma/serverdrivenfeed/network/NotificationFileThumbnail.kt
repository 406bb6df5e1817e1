/*
 * Declares the file-thumbnail variant of NotificationImage, passing the three shared JSON
 * properties to the base class and adding an optional background color.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationFileThumbnail(
    @Json(name = "_block_type") override val blockType: String,
    @Json(name = "entity_id") override val entityId: String?,
    @Json(name = "img_url") override val imgUrl: String?,
    @Json(name = "background_color") val backgroundColor: NotificationImageColor?,
) : NotificationImage(blockType, entityId, imgUrl)
