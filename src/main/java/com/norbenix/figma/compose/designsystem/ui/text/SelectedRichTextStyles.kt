package com.norbenix.figma.compose.designsystem.ui.text

/**
 * The styles of the current rich text
 * @param hyperlinkSelection if the selected text contains hyperlinks
 * @param textFormattingStyles Selected formatting styles
 * @param listStyle List style (if any)
 *
 */
public data class SelectedRichTextStyles internal constructor(
    val hyperlinkSelection: HyperlinkSelection? = null,
    val textFormattingStyles: Set<RichTextFormatting.Format> = emptySet(),
    val listStyle: RichTextListItem = RichTextListItem.None,
)
