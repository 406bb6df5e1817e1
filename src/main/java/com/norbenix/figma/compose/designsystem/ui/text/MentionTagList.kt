/*
 * Keeps mention tags sorted by start offset and builds shifted copies after text edits, leaving
 * the original list unchanged.
 */
package com.norbenix.figma.compose.designsystem.ui.text

class MentionTagList<ENTITY : MentionedEntity> : ArrayList<MentionTag<ENTITY>>() {

    override fun add(element: MentionTag<ENTITY>): Boolean =
        super.add(element).also {
            if (this.size > 1) {
                // Re-sorting on every add keeps tags ordered by start, whatever order they arrive
                // in, including inside copyWithNewEdit.
                this.sortBy { mentionTag -> mentionTag.start }
            }
        }

    fun copyWithNewEdit(
        index: Int,
        editLength: Int,
        editType: EditType
    ): MentionTagList<ENTITY> = MentionTagList<ENTITY>().also { editedTagList ->
        forEach {
            // Only tags starting at or after index move: inserting 3 at 5 turns 5..8 into 8..11,
            // while 2..6 stays as is.
            val editedTag = when (index <= it.start) {
                true -> when (editType) {
                    EditType.INSERT -> it.copy(
                        start = it.start + editLength,
                        end = it.end + editLength
                    )
                    EditType.REMOVE -> it.copy(
                        start = it.start - editLength,
                        end = it.end - editLength
                    )
                }
                false -> it
            }
            editedTagList.add(editedTag)
        }
    }

    enum class EditType {
        INSERT,
        REMOVE
    }
}
