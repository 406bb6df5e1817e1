/*
 * Wraps a long-press handler as a function object that plays the long-press haptic through the
 * HapticsUtil extension, passing along an action that reports the MORE_OPTIONS header icon.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentHeaderIcon
import com.norbenix.figma.util.HapticsUtil

internal class CommentCellHeaderLongPress(
  private val haptic: HapticFeedback,
  private val onIconClicked: (CommentHeaderIcon) -> Unit,
) : () -> Unit {
  override fun invoke() {
    with(HapticsUtil) {
      haptic.performHapticFeedbackWithAction(HapticFeedbackType.LongPress) {
        onIconClicked(CommentHeaderIcon.MORE_OPTIONS)
      }
    }
  }
}
