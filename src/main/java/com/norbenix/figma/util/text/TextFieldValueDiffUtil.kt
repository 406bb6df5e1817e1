package com.norbenix.figma.util.text

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.abs

object TextFieldValueDiffUtil {

    /**
     * This checks the difference between two instances of [TextFieldValue]
     * and returns a [TextFieldValueDiffResult], by comparing the differences in the
     * text length and selection range
     *
     * @param before [TextFieldValue] instance before the changes by the user
     * @param after [TextFieldValue] instance after the changes by the user
     * @return a [TextFieldValueDiffResult] instance that describes the difference between two [TextFieldValue]
     */
    fun process(before: TextFieldValue, after: TextFieldValue): TextFieldValueDiffResult {
        // The text is identical, so selection-only changes such as cursor moves report NoDiff.
        if (after.text == before.text) return TextFieldValueDiffResult.NoDiff

        // Single cursor
        if (before.selection.collapsed) {
            return when {
                // A collapsed cursor that becomes a range while the text changes falls to NoDiff
                // below.
                after.selection.collapsed -> {
                    val textLengthDelta = after.text.length - before.text.length
                    // A zero delta, meaning same length but different text, lands in Insertion.
                    when {
                        // text was removed
                        textLengthDelta < 0 -> TextFieldValueDiffResult.Removal(
                            startIndex = after.selection.start,
                            endIndex = after.selection.end,
                            removedCount = abs(textLengthDelta)
                        )

                        // text was inserted | copy paste | auto fill | backward selection
                        else -> TextFieldValueDiffResult.Insertion(
                            startIndex = before.selection.start,
                            endIndex = before.selection.end,
                            insertedCount = textLengthDelta
                        )
                    }
                }
                else -> TextFieldValueDiffResult.NoDiff
            }
        }

        // Range selection
        val textLengthDelta = (after.text.length - before.text.length)
        // A 3-char selection gives 3. A text 3 shorter is reported as Removal. Any other change is
        // reported as Replacement.
        val selectedTextLengthDelta = before.selection.length
        // With a 3-char selection and delta -2, displacedCount is 3 and insertedCount is 1.
        return when {
            // Delete key or backspace
            -textLengthDelta == selectedTextLengthDelta -> TextFieldValueDiffResult.Removal(
                startIndex = before.selection.min,
                endIndex = before.selection.max,
                removedCount = abs(textLengthDelta)
            )

            // User was selecting a range and started typing
            else -> TextFieldValueDiffResult.Replacement(
                startIndex = before.selection.min,
                endIndex = before.selection.max,
                replacementDelta = textLengthDelta,
                displacedCount = selectedTextLengthDelta,
                insertedCount = selectedTextLengthDelta + textLengthDelta
            )
        }
    }
}
