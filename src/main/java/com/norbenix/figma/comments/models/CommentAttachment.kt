/*
 * Describes a comment attachment with its id, media type, type, creation time, optional alt text,
 * and thumbnail and image URLs.
 */
package com.norbenix.figma.comments.models

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CommentAttachment(
    val id: String,
    val mediaType: String,
    val altText: String?,
    val createdAt: Date,
    val type: String,
    val thumbnailUrl: String,
    val imageUrl: String
)
