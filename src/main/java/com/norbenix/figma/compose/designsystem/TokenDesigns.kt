/*
 * A JSON model pairing the light and dark TokenColors for one theme.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenDesigns(
    val light: TokenColors,
    val dark: TokenColors,
)
