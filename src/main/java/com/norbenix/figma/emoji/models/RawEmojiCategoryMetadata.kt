/*
 * Category entry read from JSON: an id and its list of emoji strings.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RawEmojiCategoryMetadata(
    val id: String,
    val emojis: List<String>,
)
