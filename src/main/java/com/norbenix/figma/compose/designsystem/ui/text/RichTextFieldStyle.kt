package com.norbenix.figma.compose.designsystem.ui.text

/** RichTextFieldStyle represents the types of styles that can be applied to a span on a RichTextField. */
sealed class RichTextFieldStyle {
    /**
     * None is a formatting style with default formats, not a separate subtype.
     */
    companion object {
        /** A RichTextField Style that does nothing. */
        val None: RichTextFormatting = RichTextFormatting()
    }

    /** Represents the set of text formats for this style, if applicable. */
    val textFormats: Set<RichTextFormatting.Format>
        get() = if (this is RichTextFormatting) {
            // Non-formatting styles report no formats.
            formats
        } else {
            emptySet()
        }
}
