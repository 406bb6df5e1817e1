/*
 * One entry of a post's views list, a user and a createdAt string; Moshi generates its adapter.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StudioPostViewData(
    val user: CommentUserData,
    val createdAt: String,
)
