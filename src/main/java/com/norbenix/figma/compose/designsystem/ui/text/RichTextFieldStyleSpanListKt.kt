@file:JvmName("RichTextFieldStyleSpanListKt")

package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Both edges count, so an edit at 5 matches a span 2..5. Returns the first match, or -1 if none
 * match.
 */
internal fun RichTextFieldStyleSpanList.findAffectedSpanIndex(editIndex: Int): Int =
    indexOfFirst {
        // You can modify a style by:
        // 1. Expanding an existing style if you insert a character inside an existing span
        // 2. Expanding an existing style if you insert a character at either edge of an existing span
        editIndex <= it.end && it.start <= editIndex
    }

internal fun RichTextFieldStyleSpanList.findAffectedSpanIndices(
    editStart: Int,
    editLength: Int,
): List<Int> {
    // The edit covers the half-open range editStart until editEnd. For example, start 3 and length
    // 2 cover 3 and 4.
    val editEnd = editStart + editLength
    // A zero-length edit gives an empty range, so no span is reported.
    fun hasOverlap(other: IntRange) = other.intersect(editStart until editEnd).isNotEmpty()

    return mapIndexedNotNull { index, span ->
        index.takeIf { hasOverlap(span.start until span.end) }
    }
}

/** Attempts to update this existing span according to the applied style. @return A new list of affected spans */
internal fun RichTextFieldStyleSpan.withStyleApplication(
    styleApplication: RichTextFieldStyleSpanList.EditType.StyleApplication,
): RichTextFieldStyleSpanList {
    val applicationStart = styleApplication.index
    // Half-open end. For example, index 3 and length 4 cover 3 until 7.
    val applicationEnd = styleApplication.index + styleApplication.length
    val newSpans = RichTextFieldStyleSpanList()

    when (style) {
        is RichTextFormatting -> {
            val formats = style.formats
            val newFormats = formats.adjustWithFormats(styleApplication.addedFormats, styleApplication.removedFormats)
            // If we don't have any new formats we don't need to do anything
            val styleApplication = RichTextFormatting(newFormats)
            // If the formats are unchanged, the span is kept whole and not split.
            if (styleApplication == style) {
                newSpans.add(this)
            } else {
                // Span 0..10 with an application at 3..7 gives 0..3 with the old style, 3..7 with
                // the new style and 7..10 with the old style.
                if (start < applicationStart) {
                    newSpans.add(copy(end = applicationStart))
                }
                // Split this existing span at the application range
                val highlightStart = maxOf(applicationStart, start)
                // Clamped to this span, so the restyled piece never reaches past either original
                // edge.
                val highlightEnd = minOf(applicationEnd, end)

                newSpans.add(
                    RichTextFieldStyleSpan(
                        start = highlightStart, end = highlightEnd,
                        style = styleApplication,
                    ),
                )

                if (applicationEnd < end) {
                    newSpans.add(copy(start = applicationEnd))
                }
            }
        }

        is RichTextHyperlink, is RichTextListItem,
        is RichTextListPrefix, is RichTextMentionTag,
        ->
            newSpans.add(this)
    }

    return newSpans
}

/** Adjusts spans after a removal in text.
 *  Spans beyond the removed scope are moved left, or shortened, or deleted.
 *  If parts remain on both sides of the removed scope, a joint span will be created
 *  with the style of this span.
 *
 * @param removal the Removal instance that describes the performed edit operation.
 * @return a new RichTextFieldStyleSpanList with adjusted spans.
 */
internal fun RichTextFieldStyleSpan.withRemoval(
    removal: RichTextFieldStyleSpanList.EditType.Removal,
): RichTextFieldStyleSpanList {
    val removedStart = removal.startIndex
    // Half-open removed range, for example index 4 and length 3 remove 4 until 7.
    val removedEnd = removal.startIndex + removal.amount

    val newSpans = RichTextFieldStyleSpanList()

    // set the left fragment if removedStart > start of current span
    val leftSideSpan = if (start < removedStart) {
        copy(end = removedStart)
    } else {
        null
    }

    // set the right fragment if removedEnd < end of current span
    val rightSideSpan = if (removedEnd < end) {
        // move this span to the left
        copy(start = maxOf(removedStart, start - removal.amount), end = end - removal.amount)
    } else {
        null
    }

    // Span 2..10 with removal 4..7 leaves 2..4 and 4..7, which are joined into one span 2..7.
    if (leftSideSpan != null && rightSideSpan != null) {
        // if both sides are available, we need to create a new span
        newSpans.add(copy(start = leftSideSpan.start, end = rightSideSpan.end))
    } else {
        leftSideSpan?.let { newSpans.add(it) }
        rightSideSpan?.let { newSpans.add(it) }
    }
    return newSpans
}

/** Adds and removes formats on top of the existing formats. */
private fun Set<RichTextFormatting.Format>.adjustWithFormats(
    addedFormats: Set<RichTextFormatting.Format> = emptySet(),
    removedFormats: Set<RichTextFormatting.Format> = emptySet(),
): Set<RichTextFormatting.Format> {
    val updatedStyle = this.toMutableSet()
    updatedStyle.addAll(addedFormats)
    // Removal runs after addition, so a format present in both sets ends up removed.
    updatedStyle.removeAll(removedFormats)
    return updatedStyle
}

/** Allows us to apply multiple visual transformations to create the final output.
 *  The OffsetMapping is calculated by each transformation accordingly.
 */
internal fun combinedTransformations(
    styledValue: AnnotatedString,
    vararg transformations: VisualTransformation,
) = object : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val currentAnnotatedString = styledValue
        val offsetMapping = mutableListOf<OffsetMapping>()
        var currentString = currentAnnotatedString
        // Each transformation filters the previous one's output, so list order decides which
        // styles are applied first.
        transformations.forEach { transformation ->
            val transformedText = transformation.filter(currentString)
            offsetMapping.add(transformedText.offsetMapping)
            currentString = transformedText.text
        }

        return TransformedText(
            text = currentString,
            offsetMapping = object : OffsetMapping {
                // Original offsets pass through each mapping in the order the transformations ran.
                override fun originalToTransformed(offset: Int): Int {
                    var transformedOffset = offset
                    offsetMapping.forEach {
                        transformedOffset = it.originalToTransformed(transformedOffset)
                    }
                    return transformedOffset
                }

                override fun transformedToOriginal(offset: Int): Int {
                    var originalOffset = offset
                    offsetMapping.asReversed().forEach {
                        originalOffset = it.transformedToOriginal(originalOffset)
                    }
                    return originalOffset
                }
            },
        )
    }
}
