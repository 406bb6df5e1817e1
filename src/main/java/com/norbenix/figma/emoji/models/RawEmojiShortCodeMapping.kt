/*
 * Top-level emoji JSON shape: a list of categories plus emoji metadata keyed by string.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RawEmojiShortCodeMapping(
    val categories: List<RawEmojiCategoryMetadata>,
    val emojis: Map<String, RawEmojiShortCodeMetadata>,
)
