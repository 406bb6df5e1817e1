/*
 * Event named comment_list_view_opened whose fileType is serialized under the file_type JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentListViewOpened(
  @Json(name = "file_type") val fileType: String,
) : FigmentEvent("comment_list_view_opened")
