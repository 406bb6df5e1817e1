package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

/**
 * All three keys are required. Each theme name maps to its light and dark colour sets.
 */
@JsonClass(generateAdapter = true)
data class TokenData(
    val colors: Map<String, String>,
    val schema: List<String>,
    // Key: Name, Value: light and dark TokenDesigns
    val themes: Map<String, TokenDesigns>,
)
