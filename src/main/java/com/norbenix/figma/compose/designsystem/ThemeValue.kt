/*
 * Theme entry whose value and modes both default to null.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeValue(
    val value: String? = null,
    val modes: Map<String, String>? = null,
)
