/*
 * Holds one color as four Double channels, with no range checks applied.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationImageColor(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double,
)
