/*
 * Holds one color as four Double channels, all of them required when read.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationImageColor(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double,
)
