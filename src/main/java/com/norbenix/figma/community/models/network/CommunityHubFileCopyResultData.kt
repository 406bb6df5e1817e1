/*
 * Holds a url and a name, both non-null strings that must be present in the JSON.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityHubFileCopyResultData(
    val url: String,
    val name: String
)
