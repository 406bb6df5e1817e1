package com.norbenix.figma.compose.designsystem.ui.text

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDisplayUserWithName
import com.norbenix.figma.compose.util.toDp
import com.norbenix.figma.util.text.TextFieldValueDiffResult
import com.norbenix.figma.util.text.TextFieldValueDiffUtil

/**
 * A character which signifies that the user wishes to initiate a command (i.e. @ sign for users)
 */
const val MENTION_COMMAND_SYMBOL = "@"

/**
 * After @ this accepts either a single letter, or a two-character start (two letters, or letter,
 * whitespace, letter). That start may be followed by up to 20 letters, apostrophes, periods,
 * commas, hyphens or whitespace, and must end in a letter or apostrophe. The lookahead requires
 * one of those punctuation marks, a colon, whitespace or the end of text next, so a digit or other
 * symbol right after the name blocks the match. Compiled once, on first use.
 */
private val mentionRegex: Regex by lazy {
    """
        $MENTION_COMMAND_SYMBOL((\p{Alpha}\p{Alpha}|\p{Alpha}\s\p{Alpha})[\p{Alpha}\'\.\,\-\s]{0,20}[\p{Alpha}\']|\p{Alpha})(?=[\'\.\,\-\s\:]|$)
    """.trimIndent().toRegex()
}

/**
 * Design system [UITextField] that supports rich text styling and [CommentUser] mentions
 *
 * @param textFieldValue [UITextFieldValueWithMentions] representing the content of the text field
 * @param mentionMatches [CommentUser]s to display that match the mention filter and [RichTextFieldStyle] values
 * @param onMentionIntentDetected invoked with the mention phrase (if any) when detected
 * @param selectedRichTextStyles [SelectedRichTextStyles] to apply to any single/multi character insertions or hyperlink references
 * @param onTextFieldValueChanged [UITextFieldValueWithMentions] to be set everytime the [UITextField] is updated
 * @param mentionMatchResultDisplay [RowScope] responsible for displaying the [CommentUser]
 */
@Composable
fun UITextFieldWithMentions(
    modifier: Modifier = Modifier,
    textFieldValue: UITextFieldValueWithMentions,
    mentionMatches: List<CommentUser>,
    selectedRichTextStyles: SelectedRichTextStyles,
    onMentionIntentDetected: (String?) -> Unit,
    onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit,
    mentionMatchResultDisplay: @Composable RowScope.(CommentUser) -> Unit = { user ->
        UIDisplayUserWithName(
            user = user,
            doesExpandContent = true,
            hasNameTextEnabled = true,
            isBold = true,
            modifier = Modifier.padding(
                FigmaTheme.spacing.space2,
            ),
        )
    },
    keyboardCapitalization: KeyboardCapitalization = KeyboardOptions.Default.capitalization,
    @StringRes helpTextRes: Int? = null,
    maxLines: Int = 4,
) {
    // Remembered across recompositions. It holds the last detected mention command so a dropdown
    // click knows which range to replace.
    val mentionCommandState: MutableState<MentionCommand?> = remember { mutableStateOf(null) }
    val isTextFieldFocused = remember { mutableStateOf(false) }
    val styleSpans: RichTextFieldStyleSpanList = textFieldValue.styleSpans
    val listSpans: RichTextFieldStyleSpanList = textFieldValue.listSpans

    // The dropdown shows only while a phrase exists, matches are non-empty, the selection is
    // collapsed and the field is focused.
    val showDropdown = mentionCommandState.value
        ?.mentionPhrase != null && mentionMatches.isNotEmpty() && textFieldValue.field.selection.collapsed && isTextFieldFocused.value

    // Every change recomputes the mention command before the value is forwarded, so the caller
    // always receives a phrase or null.
    val updateTextValue = { newValue: UITextFieldValueWithMentions ->
        val mentionCommand = getMentionCommandOrNull(newValue)
        mentionCommandState.value = mentionCommand
        onMentionIntentDetected(mentionCommand?.mentionPhrase)
        onTextFieldValueChanged(newValue)
    }

    val transformation =
        NewTransformation(
            styleSpans = styleSpans,
            mentionTextStyle = FigmaTheme.typography.bodyMedium.paragraph,
            mentionTextColor = FigmaTheme.colors.textBrand,
            mentionTextBackgroundColor = FigmaTheme.colors.bgInfo,
            hyperlinkTextColor = FigmaTheme.colors.textBrand,
        )

    // Starts at 0 until the text field is first measured. The dropdown is given the field's width.
    val dropdownWidthPx = remember { mutableStateOf(0) }

    Box(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart),
    ) {
        // The shown selection is widened over whole mention tags and moved past list prefixes. The
        // caller's stored value is not changed by this.
        UITextField(
            modifier = Modifier
                .onSizeChanged { dropdownWidthPx.value = it.width }
                .onFocusChanged {
                    isTextFieldFocused.value = it.isFocused
                    if (it.isFocused.not()) {
                        // Losing focus tells the caller there is no mention query, and the
                        // dropdown hides because it requires focus.
                        onMentionIntentDetected(null)
                    }
                },
            helpTextRes = helpTextRes,
            value = textFieldValue
                .field
                .adjustSelectionToCoverWholeTags(styleSpans)
                .adjustSelectionToSkipListItemEnumerators(listSpans),
            onValueChange =
            { updatedTextValue ->
                val mentions = processNewInput(
                    original = textFieldValue.field,
                    updated = updatedTextValue,
                    styleSpans = styleSpans,
                    listSpans = listSpans,
                    selectedRichTextStyles = selectedRichTextStyles,
                )
                updateTextValue(mentions)
            },
            keyboardCapitalization = keyboardCapitalization,
            visualTransformation = transformation,
            maxLines = maxLines,

        )
        // Visibility depends only on showDropdown, so the dismiss request does nothing. A
        // non-focusable popup leaves focus and the keyboard with the text field.
        DropdownMenu(
            expanded = showDropdown,
            onDismissRequest = {},
            modifier = Modifier
                .width(dropdownWidthPx.value.toDp())
                .background(FigmaTheme.colors.bg)
                .heightIn(min = 0.dp, max = 200.dp),
            offset = DpOffset(0.dp, 4.dp),
            properties = PopupProperties(
                focusable = false,
            ),

        ) {
            // Clicking collapses the selection to the @ and replaces @ up to the caret with "@"
            // plus the user's name as a profile deep link hyperlink.
            mentionMatches.forEach { user ->
                DropdownMenuItem(
                    onClick = {
                        val mentionCommand = mentionCommandState.value ?: return@DropdownMenuItem
                        mentionCommand.mentionPhrase ?: return@DropdownMenuItem
                        val spanStartBounds = mentionCommand.start
                        val spanEndBounds = mentionCommand.end

                        updateTextValue(
                            UITextFieldValueWithMentions(
                                field =
                                textFieldValue.field.copy(
                                    selection = TextRange(
                                        index = spanStartBounds,
                                    ),
                                ),
                                styleSpans = textFieldValue.styleSpans,
                                listSpans = textFieldValue.listSpans,
                            ).withHyperlinkInsert(
                                textRange = TextRange(spanStartBounds, spanEndBounds),
                                hyperlinkName = "${MENTION_COMMAND_SYMBOL}${user.handle}",
                                hyperlink = createUserProfileDeepLink(user.id),
                            ),
                        )
                    },
                    content = { mentionMatchResultDisplay(user) },
                )
            }
        }
    }
}

/**
 * Processes new input from the user
 *
 * This ensures that [RichTextFieldStyle] text styles are being maintained as expected while the user interacts
 * with the text field.
 *
 * This function uses the original [TextFieldValue] to work out the resulting insertions/removals (& ranges) based on the newly
 * updated [TextFieldValue]
 *
 * This will trigger a [TextFieldValueDiffUtil.process] call which then distill the diff result based on the (multiline)
 * text range selection, utilising [TextFieldValueDiffUtil] to get all the necessary information
 *
 * The [styleSpans], [listSpans] and [selectedRichTextStyles] are taken into account in order to make the relevant adjustments
 * to mentions (i.e. if the user removes a character within a mention, the whole mention is removed), list items
 * (i.e. if the user enters a new line, the next line will be injected with markdown styling and the enumeration if necessary),
 * hyperlinks etc)
 *
 * This updates and returns a [UITextFieldValueWithMentions] after maintaining [listSpans] (list item styling),
 * [styleSpans] (rich text styling) and the [TextFieldValue] (containing the input's [TextRange])
 *
 * @param original original [TextFieldValue] stored
 * @param updated newly updated [TextFieldValue] from the text field
 * @param styleSpans list of spans containing [RichTextMentionTag] and [RichTextHyperlink] styles
 * @param listSpans list of spans containing the enumerations/prefixes for [RichTextListItem.Ordered] and list items
 * @param selectedRichTextStyles currently selected [SelectedRichTextStyles] which will be applied to new text input
 *
 */
fun processNewInput(
    original: TextFieldValue,
    updated: TextFieldValue,
    styleSpans: RichTextFieldStyleSpanList = RichTextFieldStyleSpanList(),
    listSpans: RichTextFieldStyleSpanList = RichTextFieldStyleSpanList(),
    selectedRichTextStyles: SelectedRichTextStyles = SelectedRichTextStyles(),
): UITextFieldValueWithMentions {
    // Each branch either swaps in updated.text or edits this copy of the original. For NoDiff the
    // original text is returned.
    val outputText = StringBuilder(original.text)
    // The updated selection is kept unless a branch moves the caret itself.
    var outputSelection: TextRange = updated.selection
    // The span lists are copied, so the remove/removeAll calls below never touch the caller's
    // lists.
    var outputStyles = RichTextFieldStyleSpanList().apply { addAll(styleSpans) }
    var outputListStyles = RichTextFieldStyleSpanList().apply { addAll(listSpans) }

    when (val textFieldValueDiff = TextFieldValueDiffUtil.process(original, updated)) {
        is TextFieldValueDiffResult.Insertion -> {
            /**
             * This represents an insertion of [insertedCount] characters at [startIndex]
             */

            outputText.apply {
                clear()
                append(updated.text)
            }

            // Example: pasting "abc" at index 5 gives substring(5, 8) = "abc".
            val inputText: String = updated.text.substring(
                startIndex = textFieldValueDiff.startIndex,
                endIndex =
                textFieldValueDiff.startIndex + textFieldValueDiff.insertedCount,
            )

            /**
             * The below ensures anything other than [RichTextListItem] is applied to the outputStyles
             *
             * For example, if the user applies a rich text style (hyperlink & text formatting styles),
             * this will be built into the new input's [RichTextFieldStyleSpanList]
             */
            if (inputText != "\n") {
                // Non-newline input takes the selected hyperlink style if there is one, otherwise
                // the selected formatting set.
                outputStyles = outputStyles.copyWithNewEdit(
                    edit = RichTextFieldStyleSpanList.EditType.Insertion(
                        startIndex = textFieldValueDiff.startIndex,
                        amount = textFieldValueDiff.insertedCount,
                        style = selectedRichTextStyles.hyperlinkSelection?.let { selection ->
                            RichTextHyperlink(
                                url = selection.hyperlink,
                            )
                        } ?: RichTextFormatting(
                            formats = selectedRichTextStyles.textFormattingStyles,
                        ),
                    ),

                )
            }

            /**
             * If the user enters a new line, the below determines which list item is next
             * and inserts its prefix after the newline character
             *
             * Without a list style, the selected hyperlink/text formatting style is applied to the newline,
             * otherwise a [RichTextListPrefix] style covers the newline and the inserted prefix
             */
            if (inputText == "\n") {
                // On a newline the selected list style decides the next item, whose prefix goes
                // right after the newline. Example: newline at 10 with a prefix of length 2 puts
                // the prefix at 11..12 and the caret at 13.
                val nextListStyle = selectedRichTextStyles.listStyle
                val nextListItem = nextListStyle.nextListItem()

                outputText.apply {
                    insert(
                        textFieldValueDiff.startIndex + 1,
                        nextListItem.listPrefix,
                    )
                }

                outputStyles = if (nextListStyle == RichTextListItem.None) {
                    outputStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Insertion(
                            startIndex = textFieldValueDiff.startIndex,
                            amount = textFieldValueDiff.insertedCount,
                            style = selectedRichTextStyles.hyperlinkSelection?.let { selection ->
                                RichTextHyperlink(
                                    url = selection.hyperlink,
                                )
                            } ?: RichTextFormatting(
                                formats = selectedRichTextStyles.textFormattingStyles,
                            ),
                        ),
                    )
                } else {
                    // The RichTextListPrefix span covers the newline plus the prefix, hence prefix
                    // length + 1.
                    outputStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Insertion(
                            startIndex = textFieldValueDiff.startIndex,
                            amount = nextListItem.listPrefix.length + 1,
                            style = RichTextListPrefix,
                        ),
                    )
                }

                // isNewline marks that this list update was caused by entering a new line.
                outputListStyles = outputListStyles.copyWithNewEdit(
                    edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                        startIndex = textFieldValueDiff.startIndex,
                        amount = nextListItem.listPrefix.length + textFieldValueDiff.insertedCount,
                        style = nextListItem,
                        isNewline = true,
                    ),
                )

                /**
                 * Offset the selection to keep the caret after the prefix
                 */

                outputSelection =
                    TextRange(textFieldValueDiff.startIndex + nextListItem.listPrefix.length + textFieldValueDiff.insertedCount)
            }

            /**
             * For any other input, the list spans are extended with the selected list style
             */
            else {
                outputListStyles = outputListStyles.copyWithNewEdit(
                    edit = RichTextFieldStyleSpanList.EditType.Insertion(
                        startIndex = textFieldValueDiff.startIndex,
                        amount = textFieldValueDiff.insertedCount,
                        style = selectedRichTextStyles.listStyle,
                    ),
                )
            }
        }

        is TextFieldValueDiffResult.Removal -> {

            // startIndex == endIndex marks a single removed character.
            val startIndex: Int = textFieldValueDiff.startIndex

            // User has removed a single character
            if (textFieldValueDiff.startIndex == textFieldValueDiff.endIndex) {
                /**
                 * Match a style span for valid [RichTextMentionTag] -> where the backspace
                 * is performed at the [RichTextMentionTag]'s cursor location
                 */
                val affectedMentionTag = outputStyles.singleOrNull {
                    // A mention tag matches only when the removed index lies after its first
                    // character and before its end. Removing the character at the tag's start
                    // index is treated as an ordinary backspace.
                    it.style is RichTextMentionTag && it.start + 1 <= startIndex && startIndex < it.end
                }

                // singleOrNull yields null when zero or several list spans contain the index, and
                // the plain backspace path is then taken.
                val affectedListItem = outputListStyles.singleOrNull { listStyleSpan ->
                    when (val listStyle = listStyleSpan.style) {
                        is RichTextListItem -> {
                            val listItemPrefix = listStyle.listPrefix

                            // Cursor is within the list item's prefix (the first line has no leading newline)

                            if (listStyleSpan.start == 0) {
                                // On the first line the span starts at the prefix itself, so
                                // indices start..start+prefix.length-1 count as inside. Example:
                                // prefix length 3 at 0 covers 0..2.
                                !(startIndex > listStyleSpan.start + listItemPrefix.length - 1 || listStyleSpan.start > startIndex)
                            } else {
                                // Later lines start at their newline, so the range runs one
                                // further. Example: span start 10 with a prefix of length 3 covers
                                // 10..13, the newline plus the prefix.
                                !(startIndex > listStyleSpan.start + listItemPrefix.length || listStyleSpan.start > startIndex)
                            }
                        }

                        else -> {
                            false
                        }
                    }
                }

                // Mention removal wins over list handling when both match.
                if (affectedMentionTag != null) {
                    /**
                     * If a [RichTextMentionTag] is found at the cursor position, remove it's style span,
                     * then remove it's entire textual content as well (note that this happens before the
                     * character is actually removed from the output text by the platform)
                     */
                    outputStyles.remove(affectedMentionTag)
                    // The tag is deleted from the original text, not from updated.text.
                    // deleteRange's end is exclusive, so exactly the tag's length goes.
                    outputText.deleteRange(affectedMentionTag.start, affectedMentionTag.end)
                    // force the cursor selection to be the start
                    outputSelection = TextRange(affectedMentionTag.start)

                    // The tag's own span was removed just above, so this only shifts the spans
                    // after it back by the tag length.
                    outputStyles = outputStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Removal(
                            startIndex = affectedMentionTag.start,
                            amount = affectedMentionTag.length,
                        ),
                    )
                    outputListStyles = outputListStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Removal(
                            startIndex = affectedMentionTag.start,
                            amount = affectedMentionTag.length,
                        ),
                    )
                } else if (affectedListItem == null) {
                    /**
                     * If the cursor is not over an [RichTextMentionTag] or affected by a [RichTextListItem]
                     * simply perform the backspace
                     */
                    outputText.apply {
                        clear()
                        append(updated.text)
                    }

                    outputStyles =
                        outputStyles.copyWithNewEdit(
                            edit = RichTextFieldStyleSpanList.EditType.Removal(
                                startIndex = startIndex,
                                amount = textFieldValueDiff.removedCount,
                            ),
                        )

                    outputListStyles =
                        outputListStyles.copyWithNewEdit(
                            edit = RichTextFieldStyleSpanList.EditType.ListRemoval(
                                startIndex = startIndex,
                                amount = textFieldValueDiff.removedCount,
                            ),
                        )
                } else {
                    /**
                     * For a [RichTextListItem.None] span, the character is removed and a removed newline
                     * merges the span into the previous one; otherwise the list item's prefix is removed
                     * and its style span is replaced with a None list item style
                     */
                    val listStyle = affectedListItem.style as RichTextListItem
                    if (listStyle == RichTextListItem.None) {
                        // outputText still holds the original text here, so this reads the
                        // character being removed, not the one after it.
                        if (outputText[startIndex] == '\n') {
                            val beforeNewLine = startIndex - 1

                            val updatedIndex = outputListStyles.findAffectedSpanIndex(beforeNewLine)

                            val nextListStyle = outputListStyles[updatedIndex]

                            // The None span holding the removed newline is dropped, then the span
                            // before the newline is extended by that span's length minus the
                            // newline. The extended span takes the style of the span found before
                            // the newline.
                            outputListStyles = outputListStyles
                                .copyWithNewEdit(
                                    edit = RichTextFieldStyleSpanList.EditType.Removal(
                                        startIndex = startIndex,
                                        amount = affectedListItem.length,
                                    ),
                                )
                                .copyWithNewEdit(
                                    edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                                        startIndex = beforeNewLine,
                                        amount = affectedListItem.length - 1,
                                        style = nextListStyle.style,
                                    ),
                                )
                        } else {
                            outputListStyles =
                                outputListStyles.copyWithNewEdit(
                                    edit = RichTextFieldStyleSpanList.EditType.ListRemoval(
                                        startIndex = startIndex,
                                        amount = textFieldValueDiff.removedCount,
                                        style = RichTextListItem.None,
                                    ),
                                )
                        }
                        // The platform's removal was not copied in this branch, so the character
                        // is deleted here from the original text.
                        outputText.deleteCharAt(startIndex)

                        outputStyles =
                            outputStyles.copyWithNewEdit(
                                edit = RichTextFieldStyleSpanList.EditType.Removal(
                                    startIndex = startIndex,
                                    amount = textFieldValueDiff.removedCount,
                                ),
                            )
                        outputSelection = TextRange(startIndex)
                    } else {
                        // The backspace deletes the whole list prefix instead of the single
                        // character, turning the line into a plain line.
                        outputText.apply {
                            deleteRange(
                                startIndex = affectedListItem.start + affectedListItem.offset,
                                endIndex = affectedListItem.start + listStyle.listPrefix.length + affectedListItem.offset,
                            )
                        }

                        outputListStyles = outputListStyles.copyWithNewEdit(
                            edit = RichTextFieldStyleSpanList.EditType.ListRemoval(
                                startIndex = affectedListItem.start,
                                amount = listStyle.listPrefix.length,
                                style = RichTextListItem.None,
                            ),
                        )
                        outputStyles =
                            outputStyles.copyWithNewEdit(
                                edit = RichTextFieldStyleSpanList.EditType.Removal(
                                    startIndex = affectedListItem.start,
                                    amount = listStyle.listPrefix.length,
                                ),
                            )

                        outputSelection =
                            TextRange(affectedListItem.start + affectedListItem.offset)
                    }
                }
            } else {
                /**
                 * The user has selected a length of text and has pressed backspace/cut
                 * which has updated the cursors (in text field value) with
                 * a removal diff startIndex and endIndex (respectively)
                 */
                val endIndex = textFieldValueDiff.endIndex

                /**
                 * If there's any [List<RichTextMentionTag>] within the startIndex and endIndex range
                 * that's selected, these should be removed from the [outputStyles]
                 */
                val affectedStyleSpans = outputStyles.filter {
                    // Both ranges are inclusive, so end - 1 converts the exclusive ends. Example:
                    // tag 4..9 and removal 8..12 overlap at 8.
                    it.style is RichTextMentionTag &&
                        IntRange(it.start, it.end - 1).intersect(
                            IntRange(
                                start = startIndex,
                                endInclusive = endIndex - 1,
                            ),
                        ).isNotEmpty()
                }
                val affectedListSpans = outputListStyles.filter {
                    it.style is RichTextListItem && IntRange(it.start, it.end - 1).intersect(
                        IntRange(
                            start = startIndex,
                            endInclusive = endIndex - 1,
                        ),
                    ).isNotEmpty()
                }

                /**
                 * The affected [RichTextMentionTag]s are removed from the [outputStyles],
                 * then the output text is replaced with the updated text
                 */
                outputStyles.removeAll(affectedStyleSpans.toSet())
                outputText.apply {
                    clear()
                    append(updated.text)
                }

                /**
                 * The remaining style spans are shifted back by the removed count
                 */
                outputStyles =
                    outputStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Removal(
                            startIndex = startIndex,
                            amount = textFieldValueDiff.removedCount,
                        ),
                    )

                // Overlapping list spans are dropped before the remaining ones are shifted back by
                // the removed count.
                outputListStyles.removeAll(affectedListSpans)

                outputListStyles =
                    outputListStyles.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                            startIndex = startIndex,
                            amount = -textFieldValueDiff.removedCount,
                        ),
                    )
            }
        }

        is TextFieldValueDiffResult.Replacement -> {
            /**
             * This represents the user replacing a selected group of characters
             * with new input
             *
             * Note that the startIndex & endIndex is derived from the
             * logic within [TextFieldValueDiffUtil]
             */

            val startIndex = textFieldValueDiff.startIndex
            val endIndex = textFieldValueDiff.endIndex

            /**
             * If there's any [List<RichTextMentionTag>] within the startIndex and endIndex range
             * that's selected, these should be removed from the [outputStyles]
             */
            val affectedStyles = outputStyles.filter {
                // Mentions touched by a replacement lose their span entirely, rather than being
                // partly restyled.
                it.style is RichTextMentionTag &&
                    IntRange(it.start, it.end - 1).intersect(
                        IntRange(
                            start = startIndex,
                            endInclusive = endIndex - 1,
                        ),
                    ).isNotEmpty()
            }

            /**
             * The affected [RichTextMentionTag]s are removed from the [outputStyles],
             * then the output text is replaced with the updated text
             */
            outputStyles.removeAll(affectedStyles.toSet())
            outputText.apply {
                clear()
                append(updated.text)
            }
            /**
             * As this diff represents a replacement of characters
             * the output styles are first removed as the rich text styles
             * accounted for the now removed characters.
             *
             * The output styles are then appropriately
             * inserted with the user's selected text formatting styles
             */
            outputStyles =
                outputStyles.copyWithNewEdit(
                    edit = RichTextFieldStyleSpanList.EditType.Removal(
                        startIndex = startIndex,
                        amount = textFieldValueDiff.displacedCount,
                    ),
                )
                    .copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.Insertion(
                            startIndex = startIndex,
                            amount = textFieldValueDiff.insertedCount,
                            style = RichTextFormatting(
                                formats = selectedRichTextStyles.textFormattingStyles,
                            ),
                        ),
                    )
            // List spans shrink by the net length change. Example: replacing 5 characters with 2
            // shrinks them by 3.
            outputListStyles = outputListStyles.copyWithNewEdit(
                edit = RichTextFieldStyleSpanList.EditType.ListRemoval(
                    startIndex = startIndex,
                    amount = textFieldValueDiff.displacedCount - textFieldValueDiff.insertedCount,
                ),
            )
        }

        TextFieldValueDiffResult.NoDiff -> {}
    }

    // Indices are recalculated first, so the prefixes written next use the final order.
    outputListStyles =
        outputListStyles.recalculateListIndex()

    /**
     * With a list of spans now known for the [Insertion], [Removal] and [Replacement],
     * each [RichTextListItem.Ordered] list item is appropriately enumerated
     */
    outputListStyles.updateEnumerations(outputText)

    // URLs in the final text are linked after all other edits, so indices refer to the output
    // text.
    return UITextFieldValueWithMentions(
        field = updated.copy(
            text = outputText.toString(),
            selection = outputSelection,
        ),
        styleSpans = outputStyles,
        listSpans = outputListStyles,
    ).withAutoHyperlinks()
}

/**
 * Writes the prefix of each [RichTextListItem.Ordered] list item into [outputText]
 */
fun RichTextFieldStyleSpanList.updateEnumerations(outputText: StringBuilder) {
    forEach {
        // Only ordered items have prefixes rewritten. Other spans keep their text.
        val listStyle = it.style as? RichTextListItem.Ordered ?: return@forEach
        // if start is 0, we're on the first line
        val offset = if (it.start == 0) 0 else 1
        outputText.apply {
            replace(
                it.start + offset,
                it.start + offset + listStyle.listPrefix.length,
                listStyle.listPrefix,
            )
        }
    }
}

/**
 * Strictly responsible for "sniffing" the [UITextFieldValueWithMentions] and returning
 * a [MentionCommand] object
 *
 * If a [MentionCommand.mentionPhrase] result is found and the selection is collapsed,
 * the caller is free to notify users of the valid mention query
 *
 * The start bounds is strictly responsible for the @ symbol value that wraps the mention
 * phrase and the end bounds represents the text input's caret index
 */
fun getMentionCommandOrNull(textFieldValue: UITextFieldValueWithMentions): MentionCommand? {
    val selection = textFieldValue.field.selection
    val text = textFieldValue.field.text

    val possibleMentionCommand = text
        .let { mentionRegex.findAll(it) }

    val mentionMatchResult: MatchResult? = when {
        selection.collapsed -> {
            // The caret must sit inside a match or directly after its last character. If more than
            // one match qualifies, singleOrNull gives null and no command is reported.
            possibleMentionCommand.singleOrNull { match ->
                match.range.contains(selection.start) ||
                    match.range.last + 1 == selection.start
            }
        }
        else -> {
            null
        }
    }

    return mentionMatchResult?.let { matchResult ->

        val startBounds: Int = matchResult.range.first
        // The end bound is the caret, not the end of the match, so the phrase and the replaced
        // range stop at the caret.
        val endBounds: Int = selection.start

        // Example: text "@abcd" with the caret at 3 matches 0..4, and the phrase is substring(1,
        // 3) = "ab". With the caret on the @ itself, coerceAtLeast(1) yields an empty phrase
        // rather than a negative range.
        MentionCommand(
            start = startBounds,
            end = endBounds,
            mentionPhrase = matchResult.value.substring(
                startIndex = 1, // we remove the @ tag
                endIndex = (selection.start - matchResult.range.first)
                    .coerceAtLeast(1), // caret to start of match
            ),
        )
    }
}

private fun TextFieldValue.adjustSelectionToCoverWholeTags(
    mentionTags: RichTextFieldStyleSpanList,
): TextFieldValue {
    return copy(selection = selection.adjustToCoverWholeTags(mentionTags))
}

private fun TextFieldValue.adjustSelectionToSkipListItemEnumerators(
    listSpanList: RichTextFieldStyleSpanList,
): TextFieldValue {
    return copy(selection = selection.adjustSelectionForListItems(listSpanList))
}

fun TextRange.adjustToCoverWholeTags(
    spanStyles: RichTextFieldStyleSpanList,
): TextRange {
    val mentionTags = spanStyles.filter { it.style is RichTextMentionTag }

    var newStart = this.start
    var newEnd = this.end

    /**
     * If the caret (or either end of the selection) lies within a [RichTextMentionTag],
     * the [TextRange]'s start and end are set to cover the entire tag
     *
     * This function helps facilitate the caret's highlighting across the
     * entire @ tag, overriding the caret selection in the text field value.
     *
     * This fully covers the range of the id/@ tag, left and right.
     */
    when {
        // A collapsed caret strictly inside a tag (after its first character, before its end)
        // expands to select the whole tag. Example: tag 4..10 with the caret at 6 gives 4..10. A
        // caret at the tag's start is left alone.
        this.collapsed -> {
            // singleOrNull leaves the selection unchanged if two tags would both qualify.
            mentionTags.singleOrNull {
                newStart < it.end && it.start + 1 <= newStart
            }?.let {
                newStart = it.start
                newEnd = it.end
            }
        }
        // For a forward selection, a start inside a tag, including on its first character, snaps
        // back to the tag start. An end strictly inside a tag snaps forward to the tag end.
        this.start < this.end -> {
            val affectedStartMentionTag =
                mentionTags.singleOrNull {
                    newStart < it.end && it.start <= newStart
                }
            if (affectedStartMentionTag != null) {
                newStart = affectedStartMentionTag.start
            }
            val affectedEndMentionTag =
                mentionTags.singleOrNull {
                    newEnd < it.end && it.start + 1 <= newEnd
                }

            if (affectedEndMentionTag != null) {
                newEnd = affectedEndMentionTag.end
            }
        }
        // For a reversed selection the same snapping is mirrored. The start, being the far end,
        // moves to the tag end, and the end moves to the tag start, so the direction is kept.
        this.start > this.end -> {
            val affectedEndMentionTag =
                mentionTags.singleOrNull {
                    newStart < it.end && it.start + 1 <= newStart
                }
            if (affectedEndMentionTag != null) {
                newStart = affectedEndMentionTag.end
            }
            val affectedStartMentionTag =
                mentionTags.singleOrNull {
                    newEnd < it.end && it.start <= newEnd
                }
            if (affectedStartMentionTag != null) {
                newEnd = affectedStartMentionTag.start
            }
        }
    }

    return TextRange(
        start = newStart,
        end = newEnd,
    )
}

fun TextRange.adjustSelectionForListItems(
    spanStyles: RichTextFieldStyleSpanList,
): TextRange {
    // None spans are excluded, so plain lines never move the caret.
    val listItems = spanStyles.filter { it.style is RichTextListItem.Ordered || it.style is RichTextListItem.Unordered }

    var newStart = this.start
    var newEnd = this.end

    /**
     * When the [TextRange] is collapsed and lies within a list item's prefix,
     * the caret is moved to directly after the [RichTextListItem.listPrefix]
     */
    when {
        // A caret inside a prefix is moved to just after it. Example: start 10, offset 1, prefix
        // length 3 covers 11..13, and a caret at 12 moves to 14.
        this.collapsed -> {
            listItems.singleOrNull {
                val listItem = it.style as RichTextListItem

                val start = it.start + it.offset
                newStart < start + listItem.listPrefix.length && start <= newStart
            }?.let {
                val listItem = it.style as RichTextListItem

                newStart = (it.start + listItem.listPrefix.length) + it.offset
                newEnd = (it.start + listItem.listPrefix.length) + it.offset
            }
        }
    }

    return TextRange(
        start = newStart,
        end = newEnd,
    )
}

/**
 * Determines the [SelectedRichTextStyles] based on the matched spans and indexes
 *
 * Only a single [HyperlinkSelection] can be used at any time, as such,
 * when the user selects text which has styles outside of a hyperlink,
 * the hyperlink selection is set to null.
 *
 * Note that with [selection] [TextRange] values, the upcoming logic is labelled 'hover',
 * as it defines what is to be selected should the user modify the current selected styles (or insertStyles
 * for hyperlinks) for a given index
 *
 * @param selection [TextRange] to process
 */
fun UITextFieldValueWithMentions.getSelectedRichTextStyles(
    selection: TextRange = field.selection,
): SelectedRichTextStyles {
    if (selection.collapsed) {
        val affectedTextFormats = styleSpans.firstOrNull {
            // Collapsed caret: a span counts when the character before the caret is in it (start <
            // caret <= end). firstOrNull takes the earliest such span.
            it.start + 1 <= selection.start && selection.start <= it.end
        }

        val affectedListItems = listSpans.firstOrNull {
            it.start + 1 <= selection.start && selection.start <= it.end
        }

        val hoverHyperlinkSpan = if (affectedTextFormats != null) {
            // A link is hovered only when the caret is strictly before its end. Typing at a link's
            // end inherits its formatting but does not continue the link.
            if (selection.start < affectedTextFormats.end) {
                affectedTextFormats
            } else {
                null
            }
        } else {
            null
        }

        val style = hoverHyperlinkSpan?.style as? RichTextHyperlink

        val hyperlinkSelection = if (hoverHyperlinkSpan != null && style != null) {
            val displayName =
                field.text.substring(hoverHyperlinkSpan.start, hoverHyperlinkSpan.end)

            HyperlinkSelection(
                hyperlinkName = displayName,
                hyperlink = style.url,
                textRange = TextRange(
                    start = hoverHyperlinkSpan.start,
                    end = hoverHyperlinkSpan.end,
                ),
            )
        } else {
            null
        }

        return SelectedRichTextStyles(
            hyperlinkSelection = hyperlinkSelection,
            textFormattingStyles = affectedTextFormats?.style?.textFormats ?: emptySet(),
            listStyle = if (affectedListItems?.style != null) {
                affectedListItems.style as RichTextListItem
            } else {
                RichTextListItem.None
            },
        )
    } else {
        val affectedStyles = styleSpans.filter {
            // The end is exclusive, hence end - 1 on both ranges.
            IntRange(selection.start, selection.end - 1).intersect(
                IntRange(start = it.start, endInclusive = it.end - 1),
            ).isNotEmpty()
        }

        if (affectedStyles.isEmpty()) {
            return SelectedRichTextStyles(null, emptySet<RichTextFormatting.Format>())
        }

        // A hyperlink selection is only reported when every overlapping span is a hyperlink equal
        // to the first one. Any other style in the range clears it.
        val isRichTextHyperLink = affectedStyles.all {
            it.style is RichTextHyperlink && it.style == affectedStyles.first().style
        }

        val hyperLinkSelection = if (isRichTextHyperLink) {
            val first = affectedStyles.first()
            val last = affectedStyles.last()
            // The display name comes from the first span alone, while the range stretches from the
            // first span's start to the last span's end.
            val displayName =
                field.text.substring(startIndex = first.start, endIndex = first.end)

            HyperlinkSelection(
                hyperlink = (affectedStyles.first().style as RichTextHyperlink).url,
                hyperlinkName = displayName,
                textRange = TextRange(
                    start = first.start,
                    end = last.end,
                ),
            )
        } else {
            null
        }

        // Only formats present on every overlapping span are selected. Example: {Bold, Italic} and
        // {Bold} give {Bold}.
        val initialSet = affectedStyles.first().style.textFormats
        val textFormattingStyles = affectedStyles.fold(initialSet) { accumulator, span ->
            accumulator.intersect(span.style.textFormats)
        }

        return SelectedRichTextStyles(
            hyperlinkSelection = hyperLinkSelection,
            textFormattingStyles = textFormattingStyles,
        )
    }
}

/**
 * Binds every URL found in the text that isn't already covered by a matching span
 * as a [RichTextHyperlink]
 *
 * Note that each iteration returns a new object reference of [UITextFieldValueWithMentions]
 */
fun UITextFieldValueWithMentions.withAutoHyperlinks(): UITextFieldValueWithMentions {
    // To match https?://..., use Patterns.WEB_URL
    var richTextFieldValue: UITextFieldValueWithMentions = this
    for (
        match in Patterns.WEB_URL.toRegex()
            .findAll(field.text)
    ) {
        val displayName = field.text.substring(match.range)
        val displayNameStartIndex = match.range.first
        val displayNameEndIndex = match.range.last + 1

        // A URL is skipped only if a span with exactly this range and a url equal to the matched
        // text already exists.
        if (!styleSpans.contains(
                RichTextFieldStyleSpan(
                    displayNameStartIndex,
                    displayNameEndIndex,
                    RichTextHyperlink(
                        url = displayName,
                    ),
                ),
            )
        ) {
            // The name equals the matched text, so the text length is unchanged and later match
            // ranges from the original text stay valid.
            richTextFieldValue =
                richTextFieldValue.withHyperlinkInsert(
                    textRange = TextRange(
                        start = displayNameStartIndex,
                        end = displayNameEndIndex,
                    ),
                    hyperlinkName = displayName,
                    hyperlink = displayName,
                )
        }
    }
    return richTextFieldValue
}

/**
 * Extension function that inserts a hyperlink span into a [UITextFieldValueWithMentions]
 *
 * The text between [TextRange.min] and [TextRange.max] is replaced with the [hyperlinkName]
 *
 * In the event that textRange is not collapsed, a style span removal is made
 * for the specified [TextRange.min] & [TextRange.length]
 *
 * @param textRange Index range where the hyperlink is to be placed
 * @param hyperlinkName Visible hyperlink name
 * @param hyperlink Underlying URL of the [hyperlinkName]
 */
fun UITextFieldValueWithMentions.withHyperlinkInsert(
    textRange: TextRange,
    hyperlinkName: String,
    hyperlink: String,
): UITextFieldValueWithMentions {
    val updatedStyleSpans = (
        when {
            // A collapsed range removes nothing and shifts spans by the inserted name only.
            textRange.collapsed -> {
                styleSpans
            }
            else -> {
                // The replaced characters' spans are removed before the hyperlink span is inserted
                // at the same start.
                styleSpans.copyWithNewEdit(
                    RichTextFieldStyleSpanList.EditType.Removal(
                        startIndex = textRange.min,
                        amount = textRange.length,
                    ),
                )
            }
        }
        )
        .copyWithNewEdit(
            edit = RichTextFieldStyleSpanList.EditType.Insertion(
                startIndex = textRange.min,
                amount = hyperlinkName.length,
                style = RichTextHyperlink(
                    url = hyperlink,
                ),
            ),
        )

    // List spans are shifted by the inserted name's length minus the replaced length.
    val updatedRichTextListSpans =
        listSpans.copyWithNewEdit(
            edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                startIndex = textRange.min,
                amount = hyperlinkName.length - textRange.length,
            ),
        )

    // The caret lands right after the inserted name.
    return UITextFieldValueWithMentions(
        field = field.copy(
            text = field.text.replaceRange(
                startIndex = textRange.min,
                endIndex = textRange.max,
                replacement = hyperlinkName,
            ).toString(),
            selection = TextRange(
                index = (textRange.min + hyperlinkName.length),
            ),
        ),
        styleSpans = updatedStyleSpans,
        listSpans = updatedRichTextListSpans,
    )
}

/**
 * Extension function that applies [RichTextListItem] to a target [TextRange]
 *
 * Given that list item prefixes are bound to the first character, when a line contains a value
 * for [RichTextListItem], this is removed, otherwise it is inserted
 *
 * @param textRange [TextRange] representing the target cursor position
 * @param listStyle [RichTextListItem] to apply to the target [textRange]
 */
fun UITextFieldValueWithMentions.applyListStyle(
    textRange: TextRange,
    listStyle: RichTextFieldStyle,
): UITextFieldValueWithMentions {
    /**
     * A list style is only applied to a collapsed selection
     */
    if (textRange.length > 0) return this

    val existingIndex = listSpans.findAffectedSpanIndex(textRange.min)
    val existingListItem = listSpans.getOrNull(existingIndex)?.style

    // The identity check against None means only a real list item at the caret counts as
    // removable.
    val isRemovingListItemStyle = existingIndex >= 0 && existingListItem !== RichTextListItem.None

    if (isRemovingListItemStyle) {
        /**
         * If there's an existing list item at the selected start index
         * its prefix is removed and its style is set to [RichTextListItem.None]
         */
        val targetSpan = listSpans[existingIndex]

        val existingRichTextListItem = targetSpan.style as RichTextListItem

        // A negative amount shortens the span by its prefix, restyled as None, before reindexing.
        val updatedListSpans = listSpans.copyWithNewEdit(
            edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                startIndex = textRange.min,
                amount = -existingRichTextListItem.listPrefix.length,
                style = RichTextListItem.None,
            ),
        ).recalculateListIndex()

        val updatedStyleSpans =
            styleSpans.copyWithNewEdit(
                edit = RichTextFieldStyleSpanList.EditType.Removal(
                    startIndex = targetSpan.start,
                    amount = existingRichTextListItem.listPrefix.length,
                ),
            )

        // The prefix text is removed at the same start and offset the span uses.
        val outputText = StringBuilder(field.text)
            .apply {
                delete(
                    targetSpan.start + targetSpan.offset,
                    targetSpan.start + existingRichTextListItem.listPrefix.length + targetSpan.offset,
                )
            }

        // Remaining ordered items are renumbered in the edited text.
        updatedListSpans.updateEnumerations(outputText)

        return UITextFieldValueWithMentions(
            field = field.copy(
                text = outputText
                    .toString(),
                /**
                 * As the prefix is being removed, the caret is moved back by its length
                 */
                selection = TextRange(
                    index = field.selection.start - existingRichTextListItem.listPrefix.length,
                ),
            ),
            styleSpans = updatedStyleSpans,
            listSpans = updatedListSpans,
        )
    } else {
        /**
         * Otherwise the requested [RichTextListItem] is inserted, with a
         * [RichTextListPrefix] style covering its prefix
         */
        val listItemPrefix = when (listStyle) {
            is RichTextListItem.Ordered -> listStyle.listPrefix
            is RichTextListItem.Unordered -> listStyle.listPrefix
            else -> ""
        }

        // The span at the caret grows by the prefix length and takes the requested style.
        val updatedListItemSpans =
            listSpans.copyWithNewEdit(
                edit = RichTextFieldStyleSpanList.EditType.ListUpdate(
                    startIndex = textRange.min,
                    amount = listItemPrefix.length,
                    style = listStyle,
                ),
            ).recalculateListIndex()

        /**
         * As a [RichTextListPrefix] is to be inserted, a single span should always be found
         * A new style is thus inserted for the length of the prefix
         * The output text is then formatted with the new prefix
         */
        val targetSpan = updatedListItemSpans[updatedListItemSpans.findAffectedSpanIndex(textRange.min)]

        // The prefix characters get their own RichTextListPrefix span.
        val updatedStyleSpans =
            styleSpans.copyWithNewEdit(
                edit = RichTextFieldStyleSpanList.EditType.Insertion(
                    startIndex = targetSpan.start,
                    amount = listItemPrefix.length,
                    style = RichTextListPrefix,
                ),
            )

        // The prefix is inserted after the span's offset, so it follows the line's newline.
        val outputText = StringBuilder(field.text)
            .apply {
                insert(
                    targetSpan.start + targetSpan.offset,
                    listItemPrefix,
                )
            }

        updatedListItemSpans.updateEnumerations(outputText)

        return UITextFieldValueWithMentions(
            field = field.copy(
                text = outputText
                    .toString(),
                /**
                 * Caret is to be after the prefix
                 */
                selection = TextRange(
                    index = textRange.max + listItemPrefix.length,
                ),
            ),
            styleSpans = updatedStyleSpans,
            listSpans = updatedListItemSpans,
        )
    }
}

/**
 * Adds and subtracts [RichTextFormatting.Format] values to and from the selected set
 *
 * The [SelectedRichTextStyles.textFormattingStyles] are updated with the (new) styles passed in
 *
 * @param addFormatStyle [RichTextFormatting] style added
 * @param removeFormatStyle [RichTextFormatting] style removed/toggled (if it exists)
 */
fun SelectedRichTextStyles.updateSelectedRichTextStyles(
    addFormatStyle: RichTextFormatting.Format? = null,
    removeFormatStyle: RichTextFormatting.Format? = null,
): SelectedRichTextStyles {
    // Edits go into a fresh set, leaving this instance's set unchanged.
    val updatedTextFormattingStyles = mutableSetOf<RichTextFormatting.Format>()
    updatedTextFormattingStyles.addAll(textFormattingStyles)

    addFormatStyle?.let(updatedTextFormattingStyles::add)

    // Removal runs after addition, so a format passed as both ends up removed.
    removeFormatStyle?.let(updatedTextFormattingStyles::remove)

    return copy(textFormattingStyles = updatedTextFormattingStyles)
}
