/*
 * Holds the single required feature string carried with a comment reply.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReplyTrackingContext(
    val feature: String
)
