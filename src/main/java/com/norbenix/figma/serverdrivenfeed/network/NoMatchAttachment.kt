package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is our catch all logic for when the server introduces new attachment types that
 * have different data models.
 */
@JsonClass(generateAdapter = true)
internal data class NoMatchAttachment(
    @Json(name = "_block_type")
    override val blockType: String
) : AttachmentBlock(
    blockType = blockType
)
