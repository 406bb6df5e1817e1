package com.norbenix.figma.comments.models

/**
 * App layer data object for representing content in a comment / thread reply / deleted comment.
 * TODO: Refactor this class to include an actual model class for each of the message types.
 */
data class CommentContent(
    val message: String?,
    val mentionedUser: CommentUser?,
    val hyperlink: String? = null,
    val styles: List<CommentContentTextStyle> = emptyList(),
    val children: List<CommentListItem>? = null,
)
