/*
 * Binds one cell's comment to the thread-level header-icon callback, so the header only has to
 * report which icon was clicked.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentHeaderIcon
import com.norbenix.figma.comments.models.Comment

internal class CommentCellIconClick(
  private val onHeaderIconClicked: (CommentHeaderIcon, Comment) -> Unit,
  private val comment: Comment,
) : (CommentHeaderIcon) -> Unit {
  override fun invoke(icon: CommentHeaderIcon) {
    onHeaderIconClicked(icon, comment)
  }
}
