/*
 * Joins comment content into one styled string: a mention shows the user's handle in brand color
 * on an info background, otherwise the message appears with emojis rendered. Items with neither
 * add nothing.
 */
@file:JvmName("CommentHelperKt")

package com.norbenix.figma.comments.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.compose.designsystem.FigmaColors
import com.norbenix.figma.util.EmojiUtil

fun List<CommentContent>.toDecoratedString(
  colors: FigmaColors
): AnnotatedString {
  return buildAnnotatedString {
    this@toDecoratedString.forEach {
      // A mention wins, so an item with both a mention and a message shows only the handle.
      val mentionedUser = it.mentionedUser
      if (mentionedUser != null) {
        val styling = SpanStyle(
          color = colors.bgBrand,
          background = colors.bgInfo
        )
        withStyle(styling) {
          append(mentionedUser.handle)
        }
      } else {
        val message = it.message
        if (message != null) {
          append(EmojiUtil.renderEmojis(message))
        }
      }
    }
  }
}
