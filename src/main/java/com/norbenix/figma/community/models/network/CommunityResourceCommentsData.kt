/*
 * Holds a required list of CommunityResourceCommentData under the JSON key comments.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityResourceCommentsData(
    val comments: List<CommunityResourceCommentData>
)
