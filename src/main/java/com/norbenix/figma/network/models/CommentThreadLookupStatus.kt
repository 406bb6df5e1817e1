package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the possible outcomes of a comment thread lookup.
 */
@JsonClass(generateAdapter = false)
enum class CommentThreadLookupStatus {
  @Json(name = "SUCCESS")
  SUCCESS,

  @Json(name = "DELETED")
  DELETED,

  @Json(name = "NOT_FOUND")
  NOT_FOUND,

  @Json(name = "INVALID_ROOT_COMMENT")
  INVALID_ROOT_COMMENT,
}
