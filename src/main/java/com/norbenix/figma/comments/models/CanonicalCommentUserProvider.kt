package com.norbenix.figma.comments.models

/**
 * Interface for decoding comment user model into [CommentUser].
 */
interface CanonicalCommentUserProvider {
  /**
   * The result is non-null, so every implementer must produce a [CommentUser] with no absent case.
   */
  fun toCommentUser(): CommentUser
}
