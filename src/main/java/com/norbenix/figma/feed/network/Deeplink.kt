/*
 * Deep link target holding one required href string, read from JSON by Moshi.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Deeplink(
    val href: String
)
