/*
 * Color token holding a required value and optional per-mode overrides.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorValue(
    val value: String,
    val modes: Map<String, String>? = null,
)
