/*
 * Holds a feed prompt's id and title, both required when read from JSON.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudioFeedPromptData(val id: String, val title: String)
