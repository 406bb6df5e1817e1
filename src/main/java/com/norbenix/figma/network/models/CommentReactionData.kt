/*
 * Moshi-serialized value holding an id, an emoji string and a CommentUserData.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReactionData(
    val id: String,
    val emoji: String,
    val user: CommentUserData,
)
