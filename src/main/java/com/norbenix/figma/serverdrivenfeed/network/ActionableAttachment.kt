/*
 * An attachment block made of a body with a thumbnail plus a pair of actions, tagged by its
 * _block_type string.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionableAttachment(
    @Json(name = "_block_type") override val blockType: String,
    val body: BodyAndThumbnail,
    val actions: ActionSet
) : AttachmentBlock(blockType)
