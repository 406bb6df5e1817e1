/*
 * Wraps a set of character formats as a rich text style and converts each format to and from the
 * comment model's text styles. Equality compares the sorted formats, so it ignores iteration
 * order.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import com.norbenix.figma.comments.models.CommentContentTextStyle

/**
 * Indicate the text has formatting on it ie is "bold" or "italic"
 * @param formats Associated formatting styles
 */
public data class RichTextFormatting(
    val formats: Set<Format> = emptySet(),
) : RichTextFieldStyle() {

    // Formats are compared regardless of their iteration order
    override fun equals(other: Any?): Boolean =
        other is RichTextFormatting && formats.sorted() == other.formats.sorted()

    /**
     * Set hash codes don't depend on element order, so any two values that equals accepts also
     * hash alike.
     */
    override fun hashCode(): Int = formats.hashCode()

    public enum class Format {
        BOLD,
        ITALIC,
        STRIKETHROUGH,

        ;
        internal companion object {
            fun Format.toCommentContentTextStyle(): CommentContentTextStyle = when (this) {
                BOLD -> CommentContentTextStyle.BOLD
                ITALIC -> CommentContentTextStyle.ITALIC
                STRIKETHROUGH -> CommentContentTextStyle.STRIKETHROUGH
            }
            /**
             * List styles have no character format and map to null, so callers must drop null
             * results.
             */
            fun fromCommentContentTextStyle(commentContentTextStyle: CommentContentTextStyle): Format? =
                when (commentContentTextStyle) {
                    CommentContentTextStyle.BOLD -> BOLD
                    CommentContentTextStyle.ITALIC -> ITALIC
                    CommentContentTextStyle.STRIKETHROUGH -> STRIKETHROUGH
                    CommentContentTextStyle.UNORDERED_LIST -> null
                    CommentContentTextStyle.ORDERED_LIST -> null
                }
        }
    }
}
