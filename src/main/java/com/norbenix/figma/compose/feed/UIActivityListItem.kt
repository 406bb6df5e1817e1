/*
 * Lays out one activity feed row for a UserNotificationData: avatar, headline, optional file name,
 * optional comment text, relative timestamp and, for unread rows, a dot at the end. The whole row
 * is clickable and passes the item to onItemClicked; ActivityFeedScreen's handler then marks it
 * read. A missing sender, file name or comment drops its part of the row instead of showing a
 * placeholder.
 */
package com.norbenix.figma.compose.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.AvatarSize
import com.norbenix.figma.compose.designsystem.ui.UIAvatar
import com.norbenix.figma.feed.repo.UserNotificationData
import com.norbenix.figma.network.api.UserNotificationType
import com.norbenix.figma.util.EmojiUtil
import com.norbenix.figma.util.TimestampDisplayUtil

/**
 * One notification row: the sender's avatar, what they did, on which file, the comment text and
 * when, with a dot while it is unread.
 */
@Composable
fun UIActivityListItem(
    item: UserNotificationData,
    onItemClicked: (UserNotificationData) -> Unit,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(item) }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // Any sender field may be null; without a user the avatar gets null for its handle, image
        // and id.
        UIAvatar(
            size = AvatarSize.Medium,
            fallbackName = item.user?.handle,
            imageUrl = item.user?.profileImageUrl,
            entityId = item.user?.id,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the text column whatever width is left after the avatar, the spacer and
        // the dot.
        Column(modifier = Modifier.weight(1f)) {
            // UNSUPPORTED types have no template, so the action is empty and the join below leaves
            // it out.
            val action = if (item.userNotificationType == UserNotificationType.UNSUPPORTED) {
                ""
            } else {
                stringResource(id = item.userNotificationType.stringTemplate)
            }
            // Joins handle, action and rendered emoji with single spaces after dropping null and
            // empty parts, so a missing handle or action never leaves a stray space.
            Text(
                text = listOfNotNull(item.user?.handle, action, item.emojiReaction?.let(EmojiUtil::renderEmojis))
                    .filter { it.isNotEmpty() }
                    .joinToString(" "),
                style = FigmaTheme.typography.bodyMedium.title,
                color = FigmaTheme.colors.text,
            )
            item.fileName?.let {
                Text(
                    text = it,
                    style = FigmaTheme.typography.body.title,
                    color = FigmaTheme.colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Each comment part contributes its message, or "@" plus the handle of a mentioned
            // user, and parts with neither are skipped. E.g. parts "hi ", a mention with handle x,
            // and "!" give "hi @x!".
            val message = item.comment?.mapNotNull { it.message ?: it.mentionedUser?.let { user -> "@" + user.handle } }
                ?.joinToString("")
            // A null comment, or one whose parts all produced nothing, shows no text line.
            if (!message.isNullOrEmpty()) {
                Text(
                    text = message,
                    style = FigmaTheme.typography.body.title,
                    color = FigmaTheme.colors.text,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Text(
                text = TimestampDisplayUtil.getRelativeDateTimeString(context, item.createdAt),
                style = FigmaTheme.typography.body.title,
                color = FigmaTheme.colors.textSecondary,
            )
        }
        // The dot sits after the text column and is centered vertically in the row.
        if (item.showUnreadDot) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp)
                    .size(8.dp)
                    .background(FigmaTheme.colors.textBrand, CircleShape)
            )
        }
    }
}
