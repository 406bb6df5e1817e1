/*
 * Binds one header icon to the icon callback, giving a no-argument click handler that reports that
 * icon.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentHeaderIcon

internal class CommentHeaderIconClick(
  private val onIconClicked: (CommentHeaderIcon) -> Unit,
  private val icon: CommentHeaderIcon,
) : () -> Unit {
  override fun invoke() {
    onIconClicked(icon)
  }
}
