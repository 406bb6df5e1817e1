package com.norbenix.figma.comments.models

/**
 * True when the content has either ordered or unordered list styling.
 */
val CommentContent.isListStyle: Boolean
    get() =
        styles.contains(CommentContentTextStyle.ORDERED_LIST) ||
            styles.contains(CommentContentTextStyle.UNORDERED_LIST)
