/*
 * Holds one page of community resources taken from a "resources" array.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CommunityResourcePage (
    val resources: List<CommunityResourceData>
)
