/*
 * Holds one tag's text, a required string in JSON.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudioFeedTag(val text: String)
