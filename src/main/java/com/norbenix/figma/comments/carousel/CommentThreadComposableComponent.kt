/*
 * Renders a comment thread with Jetpack Compose as a lazy list of comment cells. Each cell has an
 * author header row, the message body and, when reactions exist, a reaction bar. A comment's
 * message parts are flattened into one AnnotatedString: list parts become numbered or bulleted
 * lines, mentions and formatted text get span styles, and hyperlinks carry a string annotation
 * under a fixed tag. Header icon taps and the cell's long press both go through one click object
 * built from onHeaderIconClicked and the comment. Every pushStyle or pushStringAnnotation is
 * paired with a pop in a finally block, so the builder's stack stays balanced even if an append
 * throws.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.AvatarSize
import com.norbenix.figma.compose.designsystem.ui.UIAvatar
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.util.TimestampDisplayUtil
import com.google.accompanist.flowlayout.FlowRow
import java.time.ZoneOffset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentContentTextStyle
import com.norbenix.figma.comments.models.CommentListItem
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.comments.models.isListStyle
import com.norbenix.figma.util.EmojiUtil

object CommentThreadComposableComponent {

    @Composable
    fun CommentLazyList(
        modifier: Modifier = Modifier,
        comments: List<Comment>,
        state: LazyListState,
        contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
        highlightCommentId: String?,
        onHeaderIconClicked: (CommentHeaderIcon, Comment) -> Unit,
        onEmojiClickedForComment: (threadComment: Comment, reaction: SupportedReactions.Reaction) -> Unit,
        showCommentThreadAsResolved: Boolean,
    ) {
        // The list items come from the object CommentLazyListBuilder returns for these comments,
        // callbacks and resolved flag. The state and content padding are passed straight through,
        // so the caller keeps control of scrolling.
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = contentPadding,
            content = CommentLazyListBuilder(
                comments,
                highlightCommentId,
                onHeaderIconClicked,
                onEmojiClickedForComment,
                showCommentThreadAsResolved
            )
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CommentCell(
        comment: Comment,
        highlight: Boolean = false,
        onHeaderIconClicked: (CommentHeaderIcon, Comment) -> Unit,
        onEmojiClickedForComment: (threadComment: Comment, reaction: SupportedReactions.Reaction) -> Unit,
        showCommentThreadAsResolved: Boolean
    ) {
        val hapticFeedback = LocalHapticFeedback.current
        val uriHandler = LocalUriHandler.current
        val snackbarConfig = LocalSnackbarConfig.current
        val coroutineScope = rememberCoroutineScope()
        val errorText = stringResource(R.string.hyperlink_error)
        // Both branches apply the same 16 dp start and 12 dp end padding; highlighting only adds
        // the hover background, so a highlighted cell's text does not shift.
        val commentCellModifier = if (highlight) {
            Modifier.fillMaxWidth()
                .background(FigmaTheme.colors.bgHover)
                .padding(start = 16.dp, end = 12.dp)
        } else {
            Modifier.fillMaxWidth()
                .padding(start = 16.dp, end = 12.dp)
        }
        // This single object is shared by the header icons and by the cell's long-press handler.
        val onCommentCellClicked =
            CommentCellIconClick(
                onHeaderIconClicked,
                comment
            )
        // combinedClickable comes before the cell modifier, so the ripple and press area cover the
        // whole cell, including the highlight background and all padding.
        Column(
            modifier = Modifier.combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(true),
                onClick = CommentCellNoOp,
                onLongClick = CommentCellHeaderLongPress(
                    hapticFeedback,
                    onCommentCellClicked
                )
            )
                .then(commentCellModifier)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null rootCommentId marks the thread's root comment. Only the root gets the
            // resolve-state icon; replies get only the overflow icon.
            if (comment.rootCommentId == null) {
                RootCommentHeader(
                    comment,
                    onIconClicked = onCommentCellClicked,
                    showThreadAsResolved = showCommentThreadAsResolved
                )
            } else {
                CommentHeader(comment, onIconClicked = onCommentCellClicked)
            }
            CommentContent(
                comment,
                CommentCellHyperlinkClick(uriHandler, coroutineScope, snackbarConfig, errorText)
            )
            // With an empty frequency map the bar is skipped entirely, so a comment without
            // reactions also loses the bar's 8 dp bottom padding.
            if (comment.reactions.reactionFrequencyMap.isNotEmpty()) {
                CommentReactionBar(
                    comment = comment,
                    onEmojiClickedForComment = onEmojiClickedForComment
                )
            }
        }
    }

    @Composable
    fun CommentHeader(
        comment: Comment,
        modifier: Modifier = Modifier,
        onIconClicked: (CommentHeaderIcon) -> Unit,
    ) {
        // The creation time is a zone-less date-time read as UTC and converted to epoch
        // milliseconds for the relative-time formatter.
        CommentHeaderInternal(
            comment.author.profileImageUrl,
            comment.author.handle,
            comment.author.id,
            comment.createdAt.toInstant(ZoneOffset.UTC).toEpochMilli(),
            listOf(CommentHeaderIcon.MORE_OPTIONS),
            modifier,
            onIconClicked
        )
    }

    @Composable
    private fun CommentHeaderInternal(
        profileImageUrl: String?,
        name: String,
        authorId: String,
        createdAt: Long,
        iconsToShow: List<CommentHeaderIcon>,
        modifier: Modifier = Modifier,
        onIconClicked: (CommentHeaderIcon) -> Unit,
    ) {
        // The row has a fixed height of 44 dp. The timestamp's weight(1f) takes the leftover
        // width, which pushes the icons to the end; a long timestamp is ellipsized onto one line
        // rather than crowding the icons out.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            UIAvatar(
                imageUrl = profileImageUrl,
                fallbackName = name,
                size = AvatarSize.Small,
                entityId = authorId
            )
            Text(
                text = name,
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                color = FigmaTheme.colors.text,
                style = FigmaTheme.typography.bodyMedium.title,
            )
            val context = LocalContext.current
            Text(
                text = TimestampDisplayUtil.getRelativeDateTimeString(context, createdAt),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = FigmaTheme.colors.textSecondary,
                style = FigmaTheme.typography.body.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Icons appear in list order, each after an 8 dp spacer, so a root comment shows the
            // overflow icon first and the resolve icon last.
            iconsToShow.forEach { icon ->
                Spacer(Modifier.width(8.dp))
                // Icons with ignoreTint keep their drawable's own colours; the others are tinted
                // with the theme text colour. clip comes before clickable, so the ripple is drawn
                // as a circle.
                Icon(
                    painter = painterResource(id = icon.icon),
                    tint = if (icon.ignoreTint) Color.Unspecified else FigmaTheme.colors.text,
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(onClick = remember(onIconClicked, icon) {
                            // Keying remember on the callback and the icon keeps the same click
                            // object across recompositions until either one changes.
                            CommentHeaderIconClick(onIconClicked, icon)
                        })
                        .background(color = Color.Transparent, shape = CircleShape),
                )
            }
        }
    }

    @Composable
    fun RootCommentHeader(
        comment: Comment,
        modifier: Modifier = Modifier,
        onIconClicked: (CommentHeaderIcon) -> Unit,
        showThreadAsResolved: Boolean
    ) {
        // The flag only selects which drawable is shown. Acting on a tap is left to onIconClicked,
        // which receives the chosen enum value.
        val icon =
            if (showThreadAsResolved) CommentHeaderIcon.RESOLVED_THREAD else CommentHeaderIcon.UNRESOLVED_THREAD
        CommentHeaderInternal(
            comment.author.profileImageUrl,
            comment.author.handle,
            comment.author.id,
            comment.createdAt.toInstant(ZoneOffset.UTC).toEpochMilli(),
            listOf(CommentHeaderIcon.MORE_OPTIONS, icon),
            modifier,
            onIconClicked
        )
    }

    /**
     * icon holds a drawable resource id, and ignoreTint defaults to false, so only RESOLVED_THREAD
     * skips the tint.
     */
    enum class CommentHeaderIcon(val icon: Int, val ignoreTint: Boolean = false) {
        UNRESOLVED_THREAD(R.drawable.ic_resolve_off),
        RESOLVED_THREAD(R.drawable.ic_resolve_on, true),
        MORE_OPTIONS(R.drawable.ic_overflow)
    }


    @Composable
    fun CommentReactionBar(
        modifier: Modifier = Modifier,
        comment: Comment,
        onEmojiClickedForComment: (threadComment: Comment, reaction: SupportedReactions.Reaction) -> Unit,
    ) {
        val reactionFrequencyMap = comment.reactions.reactionFrequencyMap
        val userSelectedMap = comment.reactions.userSelectedSet
        val hapticFeedback = LocalHapticFeedback.current
        // FlowRow wraps the reactions onto new lines with 8 dp between them on both axes. The 32
        // dp side padding lines them up with the comment text above.
        FlowRow(
            modifier = modifier
                .padding(start = 32.dp, end = 32.dp, bottom = 8.dp),

            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            CommentReactionBarContent(
                reactionFrequencyMap,
                userSelectedMap,
                hapticFeedback,
                onEmojiClickedForComment,
                comment
            )
        }
    }


    @Composable
    private fun CommentContent(
        comment: Comment,
        onHyperlinkClicked: (String) -> Unit
    ) {
        // The string is rebuilt on each composition because it reads theme values. The remember
        // below is keyed on the built string and the callback, so the click handler is replaced
        // when either one differs.
        val content = comment.toAnnotatedString()
        ClickableText(
            text = content,
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = 8.dp,
                    bottom = 8.dp
                )
                .wrapContentWidth(align = Alignment.Start),
            style = FigmaTheme.typography.body.paragraph,
            onClick = remember(content, onHyperlinkClicked) {
                HyperlinkIndexClick(
                    content,
                    onHyperlinkClicked
                )
            },
        )
    }
}

@Composable
fun Comment.toAnnotatedString(): AnnotatedString {
  return buildAnnotatedString {
    // This tracks whether the previous part was a list, because a list that follows a non-last
    // list already starts on a fresh line. Example: for parts [text, ordered list, bulleted list],
    // the ordered list adds a leading "\n" but the bulleted list does not.
    var afterListStyle = false
    message.forEachIndexed { index, commentContent ->
      append(commentContent.toAnnotatedString(index == 0, index == message.lastIndex, afterListStyle))
      afterListStyle = commentContent.isListStyle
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
    // ORDERED_LIST is checked before UNORDERED_LIST, so a part carrying both is numbered. After
    // that the order of precedence is mention, then hyperlink, then plain message. A part matching
    // none of these and having a null message appends nothing.
    if (this@toAnnotatedString.styles.contains(CommentContentTextStyle.ORDERED_LIST)) {
      if (!isFirst && !afterListStyle) {
        append("\n")
      }
      // Items are numbered from one: index 0 gives "1. " and index 1 gives "2. ". Null children
      // produce no items, but the leading newline above may still be added.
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
      // Each bulleted item starts with a bullet character followed by a tab.
      children?.forEachIndexed { index, commentListItem ->
        appendCommentListItem(
          listItemDecorator = "\u2022\t",
          commentListItem = commentListItem,
          isLastItemInList = index == children?.lastIndex,
          isLastCommentContentPart = isLast
        )
      }
    } else if (this@toAnnotatedString.mentionedUser != null) {
      // A mention part renders only the user's handle; any message text on the same part is not
      // used.
      appendCommentMessageWithMention(this@toAnnotatedString.mentionedUser)
    } else if (this@toAnnotatedString.hyperlink != null) {
      // Emojis are rendered in the link text. When the message is null, the visible text falls
      // back to the raw hyperlink.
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
  // pushStyle returns the index of the pushed style, and pop(this) pops back to that index, so
  // only the decorator gets the text colour.
  pushStyle(SpanStyle(color = FigmaTheme.colors.text)).apply {
    try {
      append(listItemDecorator)
    } finally {
      pop(this)
    }
  }
  // The item's children are appended in order, with no separator between them.
  commentListItem.children.forEach {
    append(it.toAnnotatedString())
  }
  // do not append "\n" when this is the last item of the last comment segment
  if (!isLastItemInList || !isLastCommentContentPart) {
    // Example: a two-item list that is the final message part yields "1. a\n2. b" with no trailing
    // newline, while the same list earlier in the message ends with "\n" so the next part starts
    // on a new line.
    append("\n")
  }
}

@Composable
fun AnnotatedString.Builder.appendCommentMessageWithMention(
  mentionedUser: CommentUser
) {
  // Mentions use the medium body font's size, weight and family, with the brand text colour over
  // the info background.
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
  // The three style flags are checked independently, so bold, italic and strikethrough can
  // combine. A missing flag sets the normal value explicitly instead of inheriting it from the
  // surrounding text.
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

/**
 * The hyperlink URL is stored under this tag; any lookup of the link at a tapped offset must use
 * the same tag.
 */
private const val HYPERLINK_ANNOTATION_TAG = "hyperlink"

@Composable
fun AnnotatedString.Builder.appendCommentMessageWithHyperlink(
  message: String?,
  hyperlink: String
) {
  // The theme colour is read outside the try block, where composable reads are not allowed.
  val linkColor = FigmaTheme.colors.textBrand
  // The annotation is pushed first and the style inside it, and the finally blocks pop them in
  // reverse order. The underline and link colour therefore cover exactly the annotated range.
  pushStringAnnotation(HYPERLINK_ANNOTATION_TAG, hyperlink).apply {
    try {
      pushStyle(
        SpanStyle(
          color = linkColor,
          textDecoration = TextDecoration.Underline
        )
      ).apply {
        try {
          // If message is null, the URL itself becomes the visible link text.
          append(message ?: hyperlink)
        } finally {
          pop(this)
        }
      }
    } finally {
      pop(this)
    }
  }
}
