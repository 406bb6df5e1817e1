/*
 * Event named comment_thread_read carrying the thread id under the comment_thread_id JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentThreadRead(
  @Json(name = "comment_thread_id") val commentThreadId: String,
) : FigmentEvent("comment_thread_read")
