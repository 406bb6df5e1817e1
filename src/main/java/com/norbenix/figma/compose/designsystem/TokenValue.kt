/*
 * Design token with a required value plus optional per-mode and per-theme overrides.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenValue(
    val value: String,
    val modes: Map<String, String>? = null,
    val themes: Map<String, ThemeValue>? = null,
)
