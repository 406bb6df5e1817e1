package com.norbenix.figma.compose.designsystem.ui.text

import com.norbenix.figma.comments.models.CommentContentTextStyle

/**
 * Indicate the text is an item in a list and the list prefix if necessary
 * @param listPrefix Prefix item to identify the list item
 * @param index When the item is ordered, the index of the item on the list
 */
public sealed class RichTextListItem(
    val listPrefix: String = "",
) : RichTextFieldStyle() {
    public object None : RichTextListItem()
    public object Unordered : RichTextListItem(listPrefix = "\u2022 ")
    /**
     * The index is zero-based and the prefix is one-based, e.g. index 2 renders "3. ".
     */
    public data class Ordered(
        val index: Int = 0,
    ) : RichTextListItem(listPrefix = "${index + 1}. ")

    /**
     * Ordered items advance the index so the next line continues the numbering. Unordered stays a
     * bullet, and None stays None.
     */
    public fun nextListItem(): RichTextListItem = when (this) {
        is Ordered -> Ordered(index = index + 1)
        Unordered -> Unordered
        else -> None
    }

    /**
     * Returns a server string representation of the list style
     */
    public fun getServerListStyle(): String {
        // None yields an empty string rather than a server style name.
        return when (this) {
            is Ordered -> CommentContentTextStyle.ORDERED_LIST.shortName
            is Unordered -> CommentContentTextStyle.UNORDERED_LIST.shortName
            else -> ""
        }
    }
}
