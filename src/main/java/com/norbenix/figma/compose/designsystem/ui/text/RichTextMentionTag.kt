package com.norbenix.figma.compose.designsystem.ui.text

import com.norbenix.figma.comments.models.CommentUser

/**
 * Indicate the text is a user mention within the context of rich text for the comment field
 * @param user Mentioned user
 */
public data class RichTextMentionTag(
    val user: CommentUser,
) : RichTextFieldStyle()
