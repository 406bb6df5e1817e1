package com.norbenix.figma.compose.designsystem.ui.text

import com.norbenix.figma.compose.designsystem.ui.text.RichTextFormatting.Format

/**
 * List of [RichTextFieldStyleSpan]s
 */
class RichTextFieldStyleSpanList : ArrayList<RichTextFieldStyleSpan>() {

  /**
   * Each edit covers the text range [index, index + length).
   */
  sealed class EditType {
    data class Insertion(
      val startIndex: Int,
      val amount: Int,
      val style: RichTextFieldStyle = RichTextFieldStyle.None
    ) : EditType()

    data class Removal(
      val startIndex: Int,
      val amount: Int
    ) : EditType()

    data class StyleApplication(
      val index: Int,
      val length: Int,
      val addedFormats: Set<Format> = setOf(),
      val removedFormats: Set<Format> = setOf()
    ) : EditType()

    data class ListRemoval(
      val startIndex: Int,
      val amount: Int,
      val style: RichTextFieldStyle? = null,
    ) : EditType()

    data class ListUpdate(
      val startIndex: Int, val amount: Int, val style: RichTextFieldStyle? = null,
      val isNewline: Boolean = false
    ) : EditType()
  }

  //apply the edit and return the new value, does not mutate the state of this list
  fun copyWithNewEdit(edit: EditType): RichTextFieldStyleSpanList {
    // Because EditType is sealed, this when is exhaustive. A new subtype will not compile until it
    // is handled here.
    return when (edit) {
      is EditType.Insertion -> copyWithNewInsertion(edit)
      is EditType.Removal -> copyWithNewRemoval(edit)
      is EditType.StyleApplication -> copyWithNewStyleApplication(edit)
      is EditType.ListRemoval -> copyWithListRemoval(edit)
      is EditType.ListUpdate -> copyWithListUpdate(edit)
    }
  }

  /**
   * Text up to the insertion index keeps its positions, and everything after it moves forward by
   * insertion.amount. Example: inserting 3 chars of another style at 7 into span 5-10 gives 5-7,
   * 7-10 (new) and 10-13.
   */
  private fun copyWithNewInsertion(insertion: EditType.Insertion): RichTextFieldStyleSpanList {

    val newSpanList = RichTextFieldStyleSpanList()

    //find the edit index for the span
    val editedSpanIndex = findAffectedSpanIndex(insertion.startIndex)

    val insertionIndex = insertion.startIndex
    val insertionEnd = insertion.startIndex + insertion.amount

    //get all the spans, but the one the insertion is inserted into
    val otherSpansWithIndices = indices
      .filter { spanIndex -> spanIndex != editedSpanIndex }
      .map { i -> IndexedValue(i, get(i)) }

    // This keeps only spans lying wholly before the insertion index. Any other span, including one
    // that ends exactly at it, is shifted.
    val (unaffectedSpans, spansAfter) = otherSpansWithIndices
      .partition { spanIndex ->
        //insertion index is after this span's region
        spanIndex.value.start < insertionIndex && spanIndex.value.end < insertionIndex
      }

    //add unaffected spans
    newSpanList.addAll(unaffectedSpans.map { unaffectedSpan -> unaffectedSpan.value })

    //add the new insertion and whatever contiguous spans flanked the insertion
    val insertionSpan = RichTextFieldStyleSpan(
      insertionIndex, insertionEnd, insertion.style
    )
    if (editedSpanIndex < 0) { //event at end of the text, just build the new span list
      newSpanList.add(insertionSpan)
    } else { //non-trivial insertion, split spans if needed
      val editedSpan = this[editedSpanIndex]
      // A matching style means no split is needed, so the span just grows by the inserted length.
      if (editedSpan.style == insertion.style) { //style matched just extend the existing span
        newSpanList.add(
          editedSpan.copy(
            end = editedSpan.end + insertion.amount
          )
        )
      } else if (insertionIndex == editedSpan.start) { //if insertion is at the very start
        newSpanList.add(insertionSpan)
        newSpanList.add(
          editedSpan.adjustIndices(insertion.amount)
        )
      } else if (insertionIndex == editedSpan.end) { //if insertion is at the very end
        newSpanList.add(editedSpan)
        newSpanList.add(insertionSpan)
      } else { //if insertion is between two spans
        newSpanList.add(
          editedSpan.copy(
            end = insertionIndex
          )
        )
        newSpanList.add(insertionSpan)
        newSpanList.add(
          editedSpan.copy(
            start = insertionEnd,
            end = editedSpan.end + insertion.amount
          )
        )
      }
    }

    //add the after spans
    newSpanList.addAll(spansAfter.map { afterSpan -> afterSpan.value.adjustIndices(insertion.amount) })

    return newSpanList
  }

  private fun copyWithNewRemoval(removal: EditType.Removal): RichTextFieldStyleSpanList {
    val newSpanList = RichTextFieldStyleSpanList()

    //edit the spans
    val affectedSpanIndices =
      findAffectedSpanIndices(removal.startIndex, removal.amount)

    val removalStart = removal.startIndex
    val removalEnd = removal.startIndex + removal.amount

    // Spans ending at or before the removal start stay. Spans starting at or after the removal end
    // move back by removal.amount. Any other span is dropped.
    if (affectedSpanIndices.isEmpty()) { //trivial just back space a character
      val spansBefore = this
        .filter { span -> span.start < removalStart && span.end <= removalStart }
      val spansAfter = this
        .filter { span -> span.start >= removalEnd }
        .map { span -> span.adjustIndices(-removal.amount) }

      newSpanList.addAll(spansBefore)
      newSpanList.addAll(spansAfter)
    } else { //bigger actual removal here
      // Front and back are chosen by list position relative to the affected indices, not by text
      // position.
      val unaffectedFront = this.withIndex()
        .filter { indexed -> indexed.index < affectedSpanIndices.min() }
        .map { indexed -> indexed.value }

      val unaffectedBack = this.withIndex()
        .filter { indexed -> indexed.index > affectedSpanIndices.max() }
        .map { indexed -> indexed.value }

      newSpanList.addAll(unaffectedFront)

      //Not sure if this works for deletions across multiple spans.
      affectedSpanIndices.forEach { i ->
        val affected = this[i]
        newSpanList.addAll(affected.withRemoval(removal))
      }

      newSpanList.addAll(unaffectedBack.map { affected -> affected.adjustIndices(-removal.amount) })
    }

    return newSpanList
  }

  private fun copyWithListRemoval(removal: EditType.ListRemoval): RichTextFieldStyleSpanList {
    val newSpanList = RichTextFieldStyleSpanList()

    //edit the spans
    val affectedSpanIndices =
      findAffectedSpanIndices(removal.startIndex, removal.amount)

    val removalStart = removal.startIndex
    val removalEnd = removal.startIndex + removal.amount

    if (affectedSpanIndices.isEmpty()) { //trivial just back space a character
      val spansBefore = this
        .filter { span -> span.start < removalStart && span.end <= removalStart }
      val spansAfter = this
        .filter { span -> span.start >= removalEnd }
        .map { span -> span.adjustIndices(-removal.amount) }

      newSpanList.addAll(spansBefore)
      newSpanList.addAll(spansAfter)
    } else { //bigger actual removal here
      val unaffectedFront = this.withIndex()
        .filter { indexed -> indexed.index < affectedSpanIndices.min() }
        .map { indexed -> indexed.value }

      val unaffectedBack = this.withIndex()
        .filter { indexed -> indexed.index > affectedSpanIndices.max() }
        .map { indexed -> indexed.value }

      newSpanList.addAll(unaffectedFront)

      //Not sure if this works for deletions across multiple spans.
      if (affectedSpanIndices.size >= 2) {
        val firstAffected = this[affectedSpanIndices.min()]
        val lastAffected = this[affectedSpanIndices.max()]

        val newEnd =
          lastAffected.end - (removal.startIndex + removal.amount)
        newSpanList.add(
          firstAffected.copy(
            start = firstAffected.start,
            end = removal.startIndex + newEnd,
            style = removal.style ?: firstAffected.style
          )
        )

      } else { //just a single span to update
        affectedSpanIndices.forEach { i ->
          val affected = this[i]
          // A non-null removal.style replaces the span's style before it is cut.
          val style = removal.style ?: affected.style


          newSpanList.addAll(affected.copy(style = style).withRemoval(removal))
        }
      }

      newSpanList.addAll(unaffectedBack.map { affected ->
        affected.adjustIndices(-removal.amount)
      })
    }

    return newSpanList
  }

  /**
   * Cuts [index, index + length) out of this span. Text after the cut moves back by length. Both
   * surviving slices keep this span's style, so when both exist they merge into one span. Example:
   * span 0-10 with index 3, length 2 gives front 0-3 and back 3-8, merged into 0-8.
   */
  private fun RichTextFieldStyleSpan.withRemoval(
    removal: EditType.ListRemoval
  ): RichTextFieldStyleSpanList {
    val removalStart = removal.startIndex
    val removalEnd = removal.startIndex + removal.amount

    val newSpans = RichTextFieldStyleSpanList()
    val frontSlice = if (this.start < removalStart) {
      this.copy(end = removalStart)
    } else null

    val backSlice = if (removalEnd < this.end) {
      this.copy(start = removalStart, end = this.end - removal.amount)
    } else null

    if (frontSlice != null && backSlice != null) {
      newSpans.add(
        this.copy(start = frontSlice.start, end = backSlice.end)
      ) //compress the two slices into a single new span
    } else {
      frontSlice?.let { newSpans.add(frontSlice) }
      backSlice?.let { newSpans.add(backSlice) }
    }

    return newSpans
  }

  private fun copyWithNewStyleApplication(styleApplication: EditType.StyleApplication): RichTextFieldStyleSpanList {
    val newSpanList = RichTextFieldStyleSpanList()

    //edit the spans
    val affectedSpanIndices =
      findAffectedSpanIndices(styleApplication.index, styleApplication.length)

    val styleApplyStart = styleApplication.index
    val styleApplyEnd = styleApplication.index + styleApplication.length

    if (!affectedSpanIndices.isEmpty()) { //affects some styles, need to be careful
      val unaffectedFront = this.withIndex()
        .filter { indexed -> indexed.index < affectedSpanIndices.min() }
        .map { indexed -> indexed.value }

      val unaffectedBack = this.withIndex()
        .filter { indexed -> indexed.index > affectedSpanIndices.max() }
        .map { indexed -> indexed.value }

      newSpanList.addAll(unaffectedFront)

      affectedSpanIndices.forEach { i ->
        val affected = this[i]
        newSpanList.addAll(affected.withStyleApplication(styleApplication))
      }

      // A style change does not alter text length, so later spans keep their positions.
      newSpanList.addAll(unaffectedBack)

    } else { //no affected spans, append a new formatting span
      newSpanList.addAll(this)
      // Only addedFormats go into the new span. removedFormats has nothing to remove where no span
      // exists.
      newSpanList.add(
        RichTextFieldStyleSpan(
          styleApplyStart,
          styleApplyEnd,
          RichTextFormatting(
            formats = styleApplication.addedFormats
          )
        )
      )
    }

    return newSpanList
  }

  /**
   * With isNewline, the found span splits at data.startIndex. The front keeps its style, and the back
   * takes data.style and grows by data.amount. Example: span 0-10, index 4, length 1 gives 0-4 and
   * 4-11. Without isNewline, the span only grows by data.amount.
   */
  fun copyWithListUpdate(data: EditType.ListUpdate): RichTextFieldStyleSpanList {
    val newSpanList = RichTextFieldStyleSpanList()


    val start = data.startIndex
    val end = data.startIndex + data.amount

    val spanIndex = findAffectedSpanIndex(data.startIndex)
    if (spanIndex >= 0) {
      val unaffectedFront = this.withIndex().filter { it.index < spanIndex }.map { it.value }
      val unaffectedBack = this.withIndex().filter { it.index > spanIndex }.map { it.value }


      newSpanList.addAll(unaffectedFront)

      val span = this[spanIndex]

      if (data.isNewline) {
        newSpanList.add(
          RichTextFieldStyleSpan(
            span.start,
            data.startIndex,
            span.style
          )
        )

        newSpanList.add(
          RichTextFieldStyleSpan(
            data.startIndex,
            span.end + data.amount,
            data.style ?: span.style
          )
        )
      } else {
        newSpanList.add(
          RichTextFieldStyleSpan(
            span.start,
            span.start + data.amount + span.length,
            data.style ?: span.style
          )
        )
      }

      // Later spans shift forward by the added length, the same as for a plain insertion.
      newSpanList.addAll(unaffectedBack.map { it.adjustIndices(data.amount) })

    } else { //edit on a clean state, just adjust the list
      newSpanList.addAll(this)
      // With no span found, the new range gets data.style, or RichTextListItem.None when that is
      // null.
      newSpanList.add(
        RichTextFieldStyleSpan(
          start,
          end,
          data.style ?: RichTextListItem.None
        )
      )
    }

    return newSpanList
  }

  /**
   * Ordered items are numbered from 0 within each unbroken run. Example: Ordered, Ordered, None,
   * Ordered become 0, 1, -, 0.
   */
  fun recalculateListIndex(): RichTextFieldStyleSpanList {
    val copy = RichTextFieldStyleSpanList()
    var index = 0
    forEach { span ->
      if (span.style is RichTextListItem.Ordered) {
        copy.add(span.copy(style = RichTextListItem.Ordered(index)))
        index += 1
      } else {
        copy.add(span)
        //a non-ordered span restarts the numbering
        index = 0
      }
    }
    return copy
  }

  /**
   * Every single add re-sorts the list, so spans stay ordered however callers add them. The
   * front/back splits by list position below rely on that order. addAll is not overridden, so a
   * bulk add keeps the given order until the next single add.
   */
  override fun add(element: RichTextFieldStyleSpan): Boolean {
    val res = super.add(element)
    sort()
    return res
  }

  /**
   * Prints one line per span with its style class and range, plus the index for ordered items.
   */
  override fun toString(): String {
    return this.joinToString("") { span ->
      val style = span.style
      val oIndex = if (style is RichTextListItem.Ordered) {
        style.index
      } else ""
      "${span.style::class.java.simpleName} ${span.start}-${span.end} $oIndex \n"
    }
  }
}
