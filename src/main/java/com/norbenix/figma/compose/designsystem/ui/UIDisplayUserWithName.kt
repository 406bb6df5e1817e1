/*
 * Renders a comment user as a small avatar and an optional handle in one vertically centred row,
 * spaced by the theme's space2 step. The flags only choose the row's width, whether the text
 * appears and its weight.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * A user's avatar followed, when [hasNameTextEnabled], by their handle on one line.
 * [doesExpandContent] stretches the row over the available width.
 */
@Composable
fun UIDisplayUserWithName(
    user: CommentUser,
    modifier: Modifier = Modifier,
    doesExpandContent: Boolean = false,
    hasNameTextEnabled: Boolean = true,
    isBold: Boolean = false,
) {
    Row(
        modifier = if (doesExpandContent) modifier.fillMaxWidth() else modifier,
        horizontalArrangement = Arrangement.spacedBy(FigmaTheme.spacing.space2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is fed entirely from the same CommentUser: the handle as fallbackName, plus
        // the profile image URL and the user id.
        UIAvatar(
            size = AvatarSize.Small,
            fallbackName = user.handle,
            imageUrl = user.profileImageUrl,
            entityId = user.id,
        )
        if (hasNameTextEnabled) {
            // A long handle is cut to one line with an ellipsis. isBold switches between the
            // bodyMedium and body title styles.
            Text(
                text = user.handle,
                color = FigmaTheme.colors.text,
                style = if (isBold) FigmaTheme.typography.bodyMedium.title else FigmaTheme.typography.body.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
