/*
 * Wraps the list of community resources shown as related content.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityResourceRelatedContent(
    val content: List<CommunityResourceData>
)
