package com.norbenix.figma.compose.designsystem.ui.text

/** Represents a range of text and the style that should be applied to that text.
 *  <pre>
 *  +---+---+---+---+---+---+---+---+---+---+---+
 *  | S | u | b | s | t | r | i | n | g | . | . |
 *  +---+---+---+---+---+---+---+---+---+---+---+
 *  0   1   2   3   4   5   6   7   8   9   10  11
 * </pre> */
data class RichTextFieldStyleSpan(
    val start: Int,
    val end: Int,
    val style: RichTextFieldStyle = RichTextFieldStyle.None,
) : Comparable<RichTextFieldStyleSpan> {

    /** Number of characters covered by this span. */
    val length: Int = end - start

    /** Offset for character count. */
    val offset: Int = if (start == 0) 0 else 1

    /** Shifts the span's indices according to the provided number of steps.
     *  Supports both positive and negative values.
     *  @return a copy of the span, with shifted indices. */
    fun adjustIndices(steps: Int): RichTextFieldStyleSpan {
        // Both ends move by the same amount, so length is kept. For example, 4..9 with steps -2
        // becomes 2..7.
        return copy(start = start + steps, end = end + steps)
    }

    /**
     * Compares the start index, and end index if start is equal to other start.
     * A span starting at the same index as a list item span is ordered before it.
     */
    override fun compareTo(other: RichTextFieldStyleSpan): Int {
        // With equal starts, a span sorts before another span that is a list item. Otherwise the
        // shorter span comes first.
        if (start == other.start) {
            return if (other.style is RichTextListItem && style !is RichTextListItem) {
                -1
            } else if (style is RichTextListItem && other.style !is RichTextListItem) {
                1
            } else {
                end.compareTo(other.end)
            }
        }
        return start.compareTo(other.start)
    }
}
