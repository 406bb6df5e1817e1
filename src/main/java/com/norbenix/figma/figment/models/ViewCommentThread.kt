/*
 * Event with three required strings; source uses its property name as JSON key, the others
 * snake_case names.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewCommentThread(
    @Json(name = "comment_thread_id")
    val commentThreadId: String,
    @Json(name = "file_type")
    val fileType: String,
    val source: String,
) : FigmentEvent("view_comment_thread")
