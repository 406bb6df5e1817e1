/*
 * Converts between a comment's structured content tree and the editable rich text field model, in
 * both directions. toUITextFieldValueWithMentions flattens a list of CommentContent into one
 * string. It calls extractTagsAndSpans recursively on each node to produce style spans (mentions,
 * links, formatting, list prefixes) and list spans, all with absolute offsets in that string.
 * toCommentMessageMetaDataList goes the other way: it walks the list spans in order, picks the
 * style spans that overlap each one and turns them into server metadata through
 * commentMessageMetaData, grouping consecutive list items under one list node. Both directions
 * rely on spans being ordered by position in the text.
 */
package com.norbenix.figma.comments.util

import androidx.compose.ui.text.input.TextFieldValue
import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentContentTextStyle
import com.norbenix.figma.comments.models.isListStyle
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFieldStyle
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFieldStyleSpan
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFieldStyleSpanList
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFormatting
import com.norbenix.figma.compose.designsystem.ui.text.RichTextHyperlink
import com.norbenix.figma.compose.designsystem.ui.text.RichTextListItem
import com.norbenix.figma.compose.designsystem.ui.text.RichTextListPrefix
import com.norbenix.figma.compose.designsystem.ui.text.RichTextMentionTag
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.network.models.CommentMessageMetaData
import com.norbenix.figma.network.models.CommentMessageMetaDataChildNode
import com.norbenix.figma.network.models.MobileContactUserData
import com.norbenix.figma.util.EmojiUtil

fun List<CommentContent>.toUITextFieldValueWithMentions(): UITextFieldValueWithMentions {
    // Despite its name, this holds the absolute offset where the next content starts: it is set to
    // each result's endIndex and raised by one when a separator is inserted after a list.
    var newLineCount = 0
    val messageBuilder = StringBuilder()
    // Keeps track of list item style for each character
    var listStyleSpanList = RichTextFieldStyleSpanList()
    // Keeps track of styles for each character: bold / italic / code / mention / hyperlink / list bullet symbol
    var richTextFieldStyleSpanList = RichTextFieldStyleSpanList()
    // prevEndIndex marks where the next None list span begins and currentEndIndex where the text
    // not yet covered by a list span ends; they differ only while plain text is pending.
    var prevEndIndex = 0
    var currentEndIndex = 0
    val newLinesRegex = "\n".toRegex()
    // True when the previous content was a list, so the next non-list content must start on its
    // own line.
    var isOthersListMessage = false
    forEach { commentContent ->
        val isListSiblingContent = commentContent.isListStyle
        val previousSiblingListItemNeedsNewLine = !isListSiblingContent && isOthersListMessage
        // A list ends its last item without a line break, so plain text after it gets a separator;
        // the offset is raised first so the spans extracted below already count that character.
        if (previousSiblingListItemNeedsNewLine) {
            newLineCount++
        }
        // Extraction runs before the separator is appended but uses the raised offset, so
        // appending afterwards shifts no span.
        val result = commentContent.extractTagsAndSpans(newLineCount)
        if (previousSiblingListItemNeedsNewLine) {
            messageBuilder.append(System.lineSeparator())
        }
        messageBuilder.append(result.content)
        if (!commentContent.styles.contains(CommentContentTextStyle.ORDERED_LIST) &&
            !commentContent.styles.contains(CommentContentTextStyle.UNORDERED_LIST)
        ) {
            isOthersListMessage = false
            // Each newline in plain text closes a None list span at its absolute position. For
            // example, content "Hi\nyou" starting at 0 yields a span 0..2, and the rest up to 6
            // stays pending until a list or the end closes it.
            val newLineMatches = newLinesRegex.findAll(result.content)

            newLineMatches.forEach { matchResult ->
                currentEndIndex = newLineCount + matchResult.range.first
                listStyleSpanList.add(
                    RichTextFieldStyleSpan(
                        start = prevEndIndex,
                        end = currentEndIndex,
                        style = RichTextListItem.None
                    )
                )
                prevEndIndex = currentEndIndex
            }
            currentEndIndex = result.endIndex
        } else {
            isOthersListMessage = true
            // No list style from previous message so add None
            if (prevEndIndex != currentEndIndex) {
                listStyleSpanList.add(
                    RichTextFieldStyleSpan(
                        start = prevEndIndex,
                        end = currentEndIndex,
                        style = RichTextListItem.None
                    )
                )
            }
            // The list's own spans start at the pending position, so after copying them both
            // markers move to the list's end and nothing is pending.
            result.listStyleSpanList.forEach { listStyleSpanList.add(it) }
            currentEndIndex = result.endIndex
            prevEndIndex = currentEndIndex
        }

        // Style spans are copied for every kind of content, list or not.
        result.richTextFieldStyleSpanList.forEach { richTextFieldStyleSpanList.add(it) }
        newLineCount = result.endIndex
    }

    // Last span is always none, so add it at the end
    if (prevEndIndex != currentEndIndex) {
        listStyleSpanList.add(
            RichTextFieldStyleSpan(
                start = prevEndIndex,
                end = currentEndIndex,
                style = RichTextListItem.None,
            ),
        )
    }

    return UITextFieldValueWithMentions(
        field = TextFieldValue(messageBuilder.toString()),
        styleSpans = richTextFieldStyleSpanList,
        listSpans = listStyleSpanList,
    )
}

/**
 * Recursive function where it extracts styles and mentions from root span to leaf span.
 */
private fun CommentContent.extractTagsAndSpans(initialStartIndex: Int): CommentContentExtractResult {
    val stringBuilder = StringBuilder()
    // Offsets are absolute in the final message, so children continue from the parent's cursor and
    // each result reports the cursor after its text.
    var startIndex = initialStartIndex

    val styleSpanList = RichTextFieldStyleSpanList()
    val listSpanList = RichTextFieldStyleSpanList()

    val mentionedUser = mentionedUser
    val contentMessage = message
    val hyperlink = hyperlink
    val styles = styles
    val children = children

    // A node is read as exactly one kind, in this order: mention, message, then container of list
    // items; a node with none of these yields empty content and no spans.
    if (mentionedUser != null) {
        stringBuilder.append(mentionedUser.handle)
        val endIndex = startIndex + mentionedUser.handle.length
        styleSpanList.add(
            RichTextFieldStyleSpan(
                start = startIndex,
                end = endIndex,
                style = RichTextMentionTag(
                    user = mentionedUser,
                ),
            ),
        )
        startIndex = endIndex
    } else if (contentMessage != null) {
        // Spans are measured on the emoji-rendered text, since that is the text appended.
        val renderedContentMessage = EmojiUtil.renderEmojis(contentMessage)
        stringBuilder.append(renderedContentMessage)
        // A hyperlink span takes the place of formatting: a linked message gets no
        // RichTextFormatting span even if it has styles.
        if (hyperlink != null) {
            styleSpanList.add(
                RichTextFieldStyleSpan(
                    start = startIndex,
                    end = startIndex + renderedContentMessage.length,
                    style = RichTextHyperlink(url = hyperlink),
                ),
            )
        } else {
            // A message node with a list style gets no formatting span; otherwise a span is added
            // even when no style maps to a format, giving an empty format set.
            if (!styles.contains(CommentContentTextStyle.ORDERED_LIST) &&
                !styles.contains(CommentContentTextStyle.UNORDERED_LIST)
            ) {
                val lastIndex = startIndex + renderedContentMessage.length
                styleSpanList.add(
                    RichTextFieldStyleSpan(
                        start = startIndex,
                        end = lastIndex,
                        style = RichTextFormatting(
                            formats = styles.mapNotNull { commentContentTextStyle ->
                                RichTextFormatting.Format.fromCommentContentTextStyle(commentContentTextStyle)
                            }.toSet(),
                        ),
                    ),
                )
            }
        }
        startIndex += renderedContentMessage.length
    } else if (!children.isNullOrEmpty()) {
        // Only ORDERED_LIST gives numbered items; any other container, including one with no list
        // style, gets unordered items.
        val isOrderedList = styles.contains(CommentContentTextStyle.ORDERED_LIST)
        children.forEachIndexed { index, child ->
            val listItemStartIndex = startIndex
            // Because startIndex is absolute, only an item at the very start of the whole message
            // skips the leading separator; every other item, including the first of a list that
            // follows text, begins on a new line.
            val hasPrecedingListSiblingContent = startIndex != 0
            val listItem = if (isOrderedList) {
                RichTextListItem.Ordered(index = index)
            } else {
                RichTextListItem.Unordered
            }

            if (hasPrecedingListSiblingContent) {
                stringBuilder.append(System.lineSeparator())
            }
            stringBuilder.append(listItem.listPrefix)

            // Find start and end range for prefix e.g. "1. " at the beginning of the line
            val prefixStartIndex = startIndex + (if (hasPrecedingListSiblingContent) 1 else 0)
            // The prefix span begins at startIndex and so includes the leading separator when
            // there is one; prefixStartIndex only serves to find its end, counting the separator
            // as one character.
            val prefixEndIndex = prefixStartIndex + listItem.listPrefix.length
            styleSpanList.add(
                RichTextFieldStyleSpan(
                    start = startIndex,
                    end = prefixEndIndex,
                    style = RichTextListPrefix,
                ),
            )

            // Move start index to end index of prefix
            startIndex = prefixEndIndex

            // Only the grandchildren are rendered: an item's text comes from its own children, and
            // nothing on the item node itself is read.
            child.children.forEach { grandchild ->
                val result = grandchild.extractTagsAndSpans(startIndex)
                result.richTextFieldStyleSpanList.forEach { styleSpanList.add(it) }
                stringBuilder.append(result.content)
                startIndex = result.endIndex
            }

            // Find start and end range for list item e.g. "1. Hi World" at the beginning of the line
            listSpanList.add(
                RichTextFieldStyleSpan(
                    start = listItemStartIndex,
                    end = startIndex,
                    style = listItem,
                ),
            )
        }
    }
    // endIndex is the absolute cursor after this node, which the caller uses as the start of the
    // next node.
    return CommentContentExtractResult(
        content = stringBuilder.toString(),
        endIndex = startIndex,
        richTextFieldStyleSpanList = styleSpanList,
        listStyleSpanList = listSpanList,
    )
}

fun UITextFieldValueWithMentions.toCommentMessageMetaDataList(): List<CommentMessageMetaData> {
    // Top-level output nodes, in text order.
    val currentMessage = mutableListOf<CommentMessageMetaData>()
    val text = field.text
    // Child nodes, one per list item, collected for the list being read; they are flushed as one
    // list node when the list kind changes and at the end.
    val messageJustChildren = mutableListOf<CommentMessageMetaDataChildNode>()
    // Scratch holder for one item's converted spans before they are wrapped as a single child
    // node.
    val nodeGroup = mutableListOf<CommentMessageMetaData>()
    // Style of the previous list span; it starts as None so a leading list never triggers a flush.
    var listStyle: RichTextFieldStyle = RichTextListItem.None

    listSpans.forEach { listSpan ->
        val intersectingSpans = styleSpans.filter { richTextFieldStyleSpan ->
            val spanRange = listSpan.start until listSpan.end
            // Ranges are half-open, so a zero-length span never intersects and a style span that
            // only touches the list span's boundary is not picked.
            val formattingRange = richTextFieldStyleSpan.start until richTextFieldStyleSpan.end
            spanRange.intersect(formattingRange).isNotEmpty()
        }
        // Every list span must hold a RichTextListItem, otherwise this cast throws.
        val listItem = listSpan.style as RichTextListItem
        // Ordered items differ by index, so ordered-to-ordered is exempted to keep consecutive
        // numbered items in one list; Unordered followed by Unordered compares equal and also
        // continues the list.
        val isNewListItem = listStyle != listItem && !(listStyle is RichTextListItem.Ordered && listItem is RichTextListItem.Ordered)

        if (isNewListItem && messageJustChildren.isNotEmpty()) {

            // If the last node of the list's last item ends with a line separator, that separator
            // is dropped before the list is emitted.
            val lastChildMessage = messageJustChildren.lastOrNull()?.children?.lastOrNull()?.message
            val listItemEndsWithNewline = lastChildMessage?.endsWith(System.lineSeparator()) == true

            if (listItemEndsWithNewline) {
                // The last child node is removed and re-added with its final entry replaced by a
                // trimmed copy.
                val messageJustChildrenWithoutLastNewline = messageJustChildren.removeLast().children.toMutableList()
                val lastChild = messageJustChildrenWithoutLastNewline.removeLast()
                messageJustChildrenWithoutLastNewline.add(lastChild.copy(message = lastChild.message?.removeSuffix(System.lineSeparator())))
                messageJustChildren.add(
                    CommentMessageMetaDataChildNode(
                        messageJustChildrenWithoutLastNewline.toList(),
                    ),
                )
            }

            val messageJustChildrenToAdd = messageJustChildren.toList()
            currentMessage.add(
                CommentMessageMetaData(
                    styles = listOf((listStyle as RichTextListItem).getServerListStyle()),
                    children = messageJustChildrenToAdd,
                ),
            )
            messageJustChildren.clear()
        }

        // Outside lists, each overlapping style span becomes its own top-level node, clipped to
        // this span's bounds.
        if (listSpan.style == RichTextListItem.None) {
            intersectingSpans.mapNotNull { styleSpan ->
                styleSpan.commentMessageMetaData(text, minStart = listSpan.start, maxEnd = listSpan.end)
            }.forEach(currentMessage::add)
        } else {
            intersectingSpans.forEach { styleSpan ->
                if (styleSpan.style !is RichTextListPrefix) {
                    styleSpan.commentMessageMetaData(text, minStart = listSpan.start, maxEnd = listSpan.end)?.let(nodeGroup::add)
                }
            }

            // An item that yields no nodes adds no child, so empty items drop out of the output.
            if (nodeGroup.isNotEmpty()) {
                messageJustChildren.add(CommentMessageMetaDataChildNode(nodeGroup.toList()))
                nodeGroup.clear()
            }
        }
        listStyle = listSpan.style
    }

    // A list that runs to the end of the text is never followed by a change of kind, so it is
    // flushed here, and its trailing separator is not trimmed.
    if (messageJustChildren.isNotEmpty()) {
        currentMessage.add(
            CommentMessageMetaData(
                styles = listOf((listStyle as RichTextListItem).getServerListStyle()),
                children = messageJustChildren.toList(),
            ),
        )
        messageJustChildren.clear()
    }

    return currentMessage
}

/**
 * Converts one style span to a server node, or returns null for list and prefix styles, which
 * carry no content of their own. Formatting and hyperlink text is cut from the field text within
 * [minStart, maxEnd), so a span that crosses a list boundary contributes only the part inside it.
 * A mention sends the user's stored handle and ignores the bounds. Formats are sent by their
 * shortName.
 */
fun RichTextFieldStyleSpan.commentMessageMetaData(
    text: String,
    minStart: Int,
    maxEnd: Int,
): CommentMessageMetaData? {
    return when (style) {
        is RichTextMentionTag -> {
            val mentionedUser = style.user
            CommentMessageMetaData(
                message = mentionedUser.handle,
                userId = mentionedUser.id,
                annotatedUserData = MobileContactUserData(
                    id = mentionedUser.id,
                    handle = mentionedUser.handle,
                    email = mentionedUser.email,
                    thumbnailUrl = mentionedUser.profileImageUrl,
                ),
            )
        }

        is RichTextFormatting -> {
            CommentMessageMetaData(
                message = text.substring(start.coerceAtLeast(minStart), end.coerceAtMost(maxEnd)),
                styles = style.formats.map {
                    with(RichTextFormatting.Format) { it.toCommentContentTextStyle() }.shortName
                },
            )
        }

        is RichTextHyperlink -> {
            CommentMessageMetaData(
                message = text.substring(start.coerceAtLeast(minStart), end.coerceAtMost(maxEnd)),
                link = style.url,
            )
        }

        is RichTextListItem.Ordered,
        is RichTextListItem.Unordered,
        is RichTextListItem.None,
        is RichTextListPrefix,
        -> {
            null
        }
    }
}
