/*
 * Data class read and written as JSON by its generated Moshi adapter under snake_case keys;
 * shareToMentions and force default to null, and the other three are required.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReplyPayload(
    @Json(name = "file_key")
    val fileKey: String,
    
    @Json(name = "message_meta")
    val messageMeta: List<CommentMessageMetaData>,
    
    @Json(name = "prototype_mode")
    val prototypeMode: Boolean,
    
    @Json(name = "share_to_mentions")
    val shareToMentions: Boolean? = null,

    val force: Boolean? = null,
)
