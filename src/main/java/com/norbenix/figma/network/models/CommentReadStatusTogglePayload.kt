/*
 * Moshi-serialized value holding a list of strings written under the JSON key comment_ids.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReadStatusTogglePayload(
    @Json(name = "comment_ids") val rootCommentIds: List<String>,
)
