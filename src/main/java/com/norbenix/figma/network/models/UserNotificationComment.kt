/*
 * Holds a comment id and its list of message metadata, read from the message_meta key.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationComment(
  val id: String,
  @Json(name = "message_meta")
  val messageMeta: List<UserNotificationCommentMessageMetaData>
)
