/*
 * Fills a lazy column with one comment cell per comment, in list order, and hands the same
 * thread-wide callbacks and resolved flag to every cell.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.foundation.lazy.LazyListScope

import com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentHeaderIcon
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.reactions.SupportedReactions

internal class CommentLazyListBuilder(
  private val comments: List<Comment>,
  private val highlightCommentId: String?,
  private val onHeaderIconClicked: (CommentHeaderIcon, Comment) -> Unit,
  private val onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
  private val showCommentThreadAsResolved: Boolean,
) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    // Items are keyed by comment id, so Compose keeps each item's state with its comment when the
    // list changes. The ids must therefore be unique, because lazy lists reject duplicate keys.
    lazyColumn.items(
      count = comments.size,
      key = { comments[it].id },
    ) { i ->
      val comment = comments[i]
      // The key lambda must return a non-null id, so a null highlightCommentId, or one that
      // matches no comment, leaves every cell unhighlighted.
      CommentThreadComposableComponent.CommentCell(
        comment = comment,
        highlight = (comment.id == highlightCommentId),
        onHeaderIconClicked = onHeaderIconClicked,
        onEmojiClickedForComment = onEmojiClickedForComment,
        showCommentThreadAsResolved = showCommentThreadAsResolved,
      )
    }
  }
}
