/*
 * Wraps a list of message meta entries that Moshi serializes under the key message_meta.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentEditPayload(
    @Json(name = "message_meta") val messageMeta: List<CommentMessageMetaData>,
)
