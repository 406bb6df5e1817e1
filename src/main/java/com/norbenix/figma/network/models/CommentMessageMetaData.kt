/*
 * Declares one node of a comment's message metadata; every field is optional and defaults to null,
 * and nesting continues through the children list.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentMessageMetaData(
  @Json(name = "t")
  val message: String? = null,
  @Json(name = "user_id")
  val userId: String? = null,
  @Json(name = "user_annotated")
  val annotatedUserData: MobileContactUserData? = null,
  val link: String? = null,
  val styles: List<String>? = null,
  val children: List<CommentMessageMetaDataChildNode>? = null
)
