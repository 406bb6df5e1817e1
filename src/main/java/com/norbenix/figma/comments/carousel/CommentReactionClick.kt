/*
 * Binds one comment and one reaction to the emoji callback, giving a no-argument click handler for
 * that reaction on that comment's cell.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.reactions.SupportedReactions

internal class CommentReactionClick(
  private val onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
  private val comment: Comment,
  private val reactionId: SupportedReactions.Reaction,
) : () -> Unit {
  override fun invoke() {
    onEmojiClickedForComment(comment, reactionId)
  }
}
