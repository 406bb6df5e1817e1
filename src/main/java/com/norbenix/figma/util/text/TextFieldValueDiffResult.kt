package com.norbenix.figma.util.text

/**
 * The indices are positions from the field's selection, before or after the edit depending on the
 * case.
 */
sealed class TextFieldValueDiffResult {

    object NoDiff : TextFieldValueDiffResult()

    /**
     * Indices are the cursor after the edit for a collapsed cursor, or the old selection bounds
     * for a range.
     */
    data class Removal(val startIndex: Int, val endIndex: Int, val removedCount: Int) : TextFieldValueDiffResult()

    /**
     * insertedCount is zero when the text changed but its length did not.
     */
    data class Insertion(val startIndex: Int, val endIndex: Int, val insertedCount: Int) : TextFieldValueDiffResult()

    /**
     * When the user selects a range and starts typing
     *
     * @param startIndex start index of the selection range
     * @param endIndex end index of the selection range
     * @param replacementDelta the difference between the # of char changed during the replacement
     *                         can be positive or negative and it indicates whether the final text has more or less chars
     *                         than the selection range
     * @param displacedCount the # of chars that were in the selected range
     * @param insertedCount the # of chars that took the place of existing chars
     */
    data class Replacement(
        val startIndex: Int,
        val endIndex: Int,
        val replacementDelta: Int,
        val displacedCount: Int,
        val insertedCount: Int
    ) : TextFieldValueDiffResult()
}
