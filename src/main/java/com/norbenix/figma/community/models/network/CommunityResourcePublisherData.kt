/*
 * Identifies the publisher of a community resource; the id, name and profile handle are required,
 * while the image URL may be null.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityResourcePublisherData(
    val id: String,
    val name: String,
    @Json(name = "profile_handle")
    val profileHandle: String,
    @Json(name = "img_url")
    val imgUrl: String?,
)
