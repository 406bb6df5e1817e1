package com.norbenix.figma.comments.util

import com.norbenix.figma.compose.designsystem.ui.text.RichTextFieldStyleSpanList

/**
 * Internal class to hold the result of extracting rich content details
 * from the current CommentContent entity.
 */
internal data class CommentContentExtractResult(
  /**
   * The message as a non-rich text string.
   */
  val content: String,
  /**
   * The cursor end position of the current content.
   */
  val endIndex: Int,
  /**
   * The spans of the rich text styles.
   */
  val richTextFieldStyleSpanList: RichTextFieldStyleSpanList,
  /**
   * The spans of the list styles.
   */
  val listStyleSpanList: RichTextFieldStyleSpanList
) {}
