/*
 * A reaction block holding one required emoji shortcode, usable as a title or an icon.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reacji(
    @Json(name = "emoji_shortcode") val emojiShortcode: String,
) : NotificationTitle, NotificationIcon
