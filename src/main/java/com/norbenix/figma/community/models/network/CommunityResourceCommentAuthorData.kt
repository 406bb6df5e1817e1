/*
 * Holds four required strings, id, primaryUserId, name and profileHandle, plus a nullable
 * profileImageUrl that the JSON carries under img_url.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityResourceCommentAuthorData(
    val id: String,
    @Json(name = "primary_user_id") val primaryUserId: String,
    val name: String,
    @Json(name = "profile_handle") val profileHandle: String,
    @Json(name = "img_url") val profileImageUrl: String?
)
