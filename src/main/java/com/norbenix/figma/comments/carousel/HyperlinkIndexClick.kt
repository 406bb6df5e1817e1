/*
 * Maps a tap's character offset in annotated text to a link click. The first "hyperlink"
 * annotation that spans the offset has its string passed to onHyperlinkClicked, and taps on plain
 * text do nothing.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.text.AnnotatedString

internal class HyperlinkIndexClick(
  private val annotatedString: AnnotatedString,
  private val onHyperlinkClicked: (String) -> Unit,
) : (Int) -> Unit {
  override fun invoke(textLayoutPosition: Int) {
    annotatedString
      .getStringAnnotations("hyperlink", textLayoutPosition, textLayoutPosition)
      .firstOrNull()
      ?.let { annotation -> onHyperlinkClicked(annotation.item) }
  }
}
