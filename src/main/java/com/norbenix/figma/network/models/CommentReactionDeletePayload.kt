/*
 * Moshi-serialized value carrying a single emoji string under the key emoji.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReactionDeletePayload(
    val emoji: String
)
