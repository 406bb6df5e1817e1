/*
 * Holds a comment's x and y position plus optional node, page, offset, frame and viewport details,
 * all of which have defaults.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "client_meta")
data class CommentClientMeta(
    val x: Int,
    val y: Int,
    @Json(name = "node_id")
    val nodeId: String? = null,
    @Json(name = "page_id")
    val pageId: String? = null,
    @Json(name = "node_offset")
    val nodeOffset: Vector? = null,
    @Json(name = "in_frame")
    val inFrame: Boolean? = false,
    val viewport: ViewPortMeta? = null
)
