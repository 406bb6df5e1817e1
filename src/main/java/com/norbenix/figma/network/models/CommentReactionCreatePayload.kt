/*
 * Moshi-serialized value holding an emoji string and a boolean written under the JSON key
 * prototype_mode.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentReactionCreatePayload(
    val emoji: String,
    @Json(name = "prototype_mode") val isFromPrototype: Boolean,
)
