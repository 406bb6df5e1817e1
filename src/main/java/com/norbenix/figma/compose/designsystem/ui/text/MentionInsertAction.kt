/*
 * Replaces the mention query being typed with the chosen user's handle when invoked, then passes
 * the rebuilt value to the update callback. Text, style spans and list spans each get the same
 * edit: remove the query length at the query start, then insert the handle length there. This
 * keeps the spans aligned with the text.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange

import com.norbenix.figma.comments.models.CommentUser

internal class MentionInsertAction(
    private val currentSearchCommand: MutableState<MentionCommand?>,
    private val mentionMatch: CommentUser,
    private val textFieldValue: UITextFieldValueWithMentions,
    private val selectedRichTextStyles: SelectedRichTextStyles,
    private val updateTextValue: (UITextFieldValueWithMentions) -> Unit
) : () -> Unit {

    override fun invoke() {
        // A null command means no search is in progress, so the action does nothing.
        currentSearchCommand.value?.let { command ->
            val user = mentionMatch
            val mentions = textFieldValue
            val styles = selectedRichTextStyles
            val update = updateTextValue
            val searchPosition = command.start
            // Example: a query starting at 5 with a handle of length 7 gives an end of 12.
            val mentionEndPosition = searchPosition + user.handle.length

            val newSpansWithRemoval = mentions.styleSpans.copyWithNewEdit(RichTextFieldStyleSpanList.EditType.Removal(
                startIndex = searchPosition,
                amount = command.length
            ))

            // The inserted range is tagged with a RichTextMentionTag for the user, which marks the
            // handle as a mention span.
            val newSpans = newSpansWithRemoval.copyWithNewEdit(
                RichTextFieldStyleSpanList.EditType.Insertion(
                    startIndex = searchPosition,
                    amount = mentionEndPosition - searchPosition,
                    style = RichTextMentionTag(
                        user = user
                    )
                )
            )

            // List spans get the same removal and insertion, using the currently selected list
            // style for the new range.
            val newListTypes = mentions.listSpans.copyWithNewEdit(
                RichTextFieldStyleSpanList.EditType.Removal(
                    startIndex = searchPosition,
                    amount = command.length
                )
            ).copyWithNewEdit(
                RichTextFieldStyleSpanList.EditType.Insertion(
                    startIndex = searchPosition,
                    amount = mentionEndPosition - searchPosition,
                    styles.listStyle
                )
            )

            val newFinalText = mentions.field.text.replaceRange(
                startIndex = searchPosition,
                endIndex = command.end,
                replacement = user.handle
            )

            // The caret lands right after the handle, which is 12 in the example above.
            val newCursorPosition = mentionEndPosition

            update(
                UITextFieldValueWithMentions(
                    field = mentions.field.copy(
                        text = newFinalText,
                        selection = TextRange(newCursorPosition)
                    ),
                    styleSpans = newSpans,
                    listSpans = newListTypes
                )
            )
        }
    }
}
