/*
 * A shared callback that does nothing, for cell actions that need a () -> Unit but have no
 * behaviour.
 */
package com.norbenix.figma.comments.carousel

internal object CommentCellNoOp : () -> Unit {
  override fun invoke() {}
}
