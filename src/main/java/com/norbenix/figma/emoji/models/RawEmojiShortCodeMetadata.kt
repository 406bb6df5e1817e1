/*
 * Per-emoji metadata from JSON; every member is required except variations, which may be absent or
 * null.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RawEmojiShortCodeMetadata(
    val id: String,
    val name: String,
    val keywords: List<String>,
    val hex: String,
    val unicode: String,
    val variations: Map<String, EmojiShortCodeRepresentation>?,
)
