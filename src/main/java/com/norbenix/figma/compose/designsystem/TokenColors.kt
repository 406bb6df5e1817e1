package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

/**
 * A Moshi-generated JSON model holding string-to-string color entries.
 */
@JsonClass(generateAdapter = true)
data class TokenColors(
    val colors: Map<String, String>,
)
