/*
 * A title block that names an emoji by its shortcode; both fields are required non-null strings
 * mapped from JSON.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Reacji(
  @Json(name = "_block_type") override val blockType: String,
  @Json(name = "emoji_shortcode") public val emojiShortcode: String,
) : NotificationTitle(blockType = blockType)
