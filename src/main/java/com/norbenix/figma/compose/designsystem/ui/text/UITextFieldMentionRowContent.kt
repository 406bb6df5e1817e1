/*
 * Renders one mentionable user in a row by handing it to the display lambda supplied by the
 * caller.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.norbenix.figma.comments.models.CommentUser

/**
 * Display [CommentUser] in the row
 */
@Composable
internal fun UITextFieldMentionRowContent(
    rowScope: RowScope,
    mentionMatch: CommentUser,
    mentionMatchResultDisplay: @Composable RowScope.(CommentUser) -> Unit
) {
    // rowScope becomes the receiver, so the lambda can use RowScope modifiers.
    mentionMatchResultDisplay(rowScope, mentionMatch)
}
