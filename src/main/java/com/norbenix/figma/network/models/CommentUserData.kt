package com.norbenix.figma.network.models

import com.norbenix.figma.comments.models.CanonicalCommentUserProvider
import com.norbenix.figma.comments.models.CommentUser
import com.squareup.moshi.JsonClass

/**
 * The subset of a user that comes with a comment.
 * Moshi uses this class to parse the user out of a JSON object.
 */
@JsonClass(generateAdapter = true)
data class CommentUserData(
  val id: String,
  val handle: String,
  val imgUrl: String?,
  val img_url: String?,
) : CanonicalCommentUserProvider {
  // The image URL may arrive under either key; the camel-case one wins.
  override fun toCommentUser(): CommentUser = CommentUser(
    id = id,
    handle = handle,
    profileImageUrl = imgUrl ?: img_url,
  )
}
