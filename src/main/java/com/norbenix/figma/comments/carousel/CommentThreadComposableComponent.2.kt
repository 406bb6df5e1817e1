package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentContentTextStyle
import com.norbenix.figma.comments.models.CommentListItem
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.comments.models.isListStyle
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.util.EmojiUtil

@Composable
fun Comment.toAnnotatedString(): AnnotatedString {
  return buildAnnotatedString {
    var afterListStyle = false
    message.forEachIndexed { index, commentContent ->
      append(commentContent.toAnnotatedString(index == 0, index == message.lastIndex, afterListStyle))
      // Set after the append, so each segment sees whether the segment before it was a list.
      afterListStyle = commentContent.isListStyle()
    }
  }
}

@Composable
fun CommentContent.toAnnotatedString(
  isFirst: Boolean = false,
  isLast: Boolean = false,
  afterListStyle: Boolean = false
): AnnotatedString {
  return buildAnnotatedString {
    // Ordered is checked first, so a segment carrying both list styles is numbered.
    if (this@toAnnotatedString.styles.contains(CommentContentTextStyle.ORDERED_LIST)) {
      // A list after plain text starts on a new line. The first segment needs no break. A previous
      // list already ended with "\n", because it was not the last segment.
      if (!isFirst && !afterListStyle) {
        append("\n")
      }
      children?.forEachIndexed { index, commentListItem ->
        appendCommentListItem(
          listItemDecorator = "${index + 1}. ",
          commentListItem = commentListItem,
          isLastItemInList = index == children?.lastIndex,
          isLastCommentContentPart = isLast
        )
      }
    } else if (this@toAnnotatedString.styles.contains(CommentContentTextStyle.UNORDERED_LIST)) {
      if (!isFirst && !afterListStyle) {
        append("\n")
      }
      children?.forEachIndexed { index, commentListItem ->
        appendCommentListItem(
          listItemDecorator = "\u2022\t",
          commentListItem = commentListItem,
          isLastItemInList = index == children?.lastIndex,
          isLastCommentContentPart = isLast
        )
      }
    } else if (this@toAnnotatedString.mentionedUser != null) {
      appendCommentMessageWithMention(this@toAnnotatedString.mentionedUser)
    } else if (this@toAnnotatedString.hyperlink != null) {
      appendCommentMessageWithHyperlink(message?.let { EmojiUtil.renderEmojis(it) }, this@toAnnotatedString.hyperlink)
    } else if (this@toAnnotatedString.message != null) {
      appendCommentMessageWithStyles(EmojiUtil.renderEmojis(this@toAnnotatedString.message), this@toAnnotatedString.styles)
    }
  }
}

@Composable
fun AnnotatedString.Builder.appendCommentListItem(
  listItemDecorator: String,
  commentListItem: CommentListItem,
  isLastItemInList: Boolean = false,
  isLastCommentContentPart: Boolean = false
) {
  pushStyle(SpanStyle(color = FigmaTheme.colors.text)).apply {
    try {
      append(listItemDecorator)
    } finally {
      // Here `this` is the index returned by pushStyle, so pop(this) closes exactly that style
      // even if appending throws.
      pop(this)
    }
  }
  commentListItem.children.forEach {
    // Item content is rendered with default flags, so a nested list inside an item starts with its
    // own "\n".
    append(it.toAnnotatedString())
  }
  // do not append "\n" when this is the last item of the last comment segment
  if (!isLastItemInList || !isLastCommentContentPart) {
    append("\n")
  }
}

@Composable
fun AnnotatedString.Builder.appendCommentMessageWithMention(
  mentionedUser: CommentUser
) {
  pushStyle(
    SpanStyle(
      color = FigmaTheme.colors.textBrand,
      fontSize = FigmaTheme.typography.bodyMedium.paragraph.fontSize,
      fontWeight = FigmaTheme.typography.bodyMedium.paragraph.fontWeight,
      fontFamily = FigmaTheme.typography.bodyMedium.paragraph.fontFamily,
      background = FigmaTheme.colors.bgInfo,
    )
  ).apply {
    try {
      append(mentionedUser.handle)
    } finally {
      pop(this)
    }
  }
}

@Composable
fun AnnotatedString.Builder.appendCommentMessageWithStyles(
  message: String,
  styles: List<CommentContentTextStyle>
) {
  val fontWeight = if (styles.contains(CommentContentTextStyle.BOLD)) {
    FigmaTheme.typography.bodyBold.paragraph.fontWeight
  } else {
    FigmaTheme.typography.body.paragraph.fontWeight
  }
  val fontStyle = if (styles.contains(CommentContentTextStyle.ITALIC)) {
    FontStyle.Italic
  } else {
    FontStyle.Normal
  }
  val textDecoration = if (styles.contains(CommentContentTextStyle.STRIKETHROUGH)) {
    TextDecoration.LineThrough
  } else {
    TextDecoration.None
  }
  pushStyle(
    SpanStyle(
      color = FigmaTheme.colors.text,
      fontWeight = fontWeight,
      fontStyle = fontStyle,
      textDecoration = textDecoration
    )
  ).apply {
    try {
      append(message)
    } finally {
      pop(this)
    }
  }
}

private const val HYPERLINK_ANNOTATION_TAG = "hyperlink"

@Composable
fun AnnotatedString.Builder.appendCommentMessageWithHyperlink(
  message: String?,
  hyperlink: String
) {
  // The annotation covers the same range as the visible text, so a lookup by this tag at a tap
  // offset yields the URL.
  pushStringAnnotation(HYPERLINK_ANNOTATION_TAG, hyperlink).apply {
    try {
      pushStyle(
        SpanStyle(
          color = FigmaTheme.colors.textBrand,
          textDecoration = TextDecoration.Underline
        )
      ).apply {
        try {
          // With no message, the URL itself is shown as the link text.
          append(message ?: hyperlink)
        } finally {
          pop(this)
        }
      }
    } finally {
      // The inner style is popped before this outer annotation, keeping the pushes and pops
      // nested.
      pop(this)
    }
  }
}
