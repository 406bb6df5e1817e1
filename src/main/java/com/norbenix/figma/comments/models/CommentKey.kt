/*
 * Identifies one comment by pairing its file key with its comment id.
 */
package com.norbenix.figma.comments.models

data class CommentKey(val fileKey: String, val commentId: String)
