/*
 * Holds a list of CommentMessageMetaData that is read from and written to the JSON key
 * "message_meta".
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudioPostCommentCreationPayload (
  @Json(name = "message_meta") val messageMeta: List<CommentMessageMetaData>,
)
