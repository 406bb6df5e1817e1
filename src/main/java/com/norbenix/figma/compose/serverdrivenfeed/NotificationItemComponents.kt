/*
 * Renders the parts of a notification feed item in Compose: a small avatar cluster with an unread
 * dot, and attachment blocks built from typed blocks sent by the server. Both public attachment
 * entry points go through BodyAndThumbnailBlock. It stacks a title, an optional description and a
 * relative timestamp, and can add a thumbnail picked by its blockType string. The actionable
 * variant adds a row of up to two buttons, and each click hands its NotificationAction to the
 * caller's callback. None of these composables keep state of their own; whether a thumbnail can
 * appear depends on an experiment flag read while composing.
 */
package com.norbenix.figma.compose.serverdrivenfeed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.AvatarSize
import com.norbenix.figma.compose.designsystem.ui.UIAvatar
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.serverdrivenfeed.network.ActionSet
import com.norbenix.figma.serverdrivenfeed.network.ActionableAttachment
import com.norbenix.figma.serverdrivenfeed.network.BodyAndThumbnail
import com.norbenix.figma.serverdrivenfeed.network.BodyAndThumbnailAttachment
import com.norbenix.figma.serverdrivenfeed.network.HtmlText
import com.norbenix.figma.serverdrivenfeed.network.NotificationAction
import com.norbenix.figma.serverdrivenfeed.network.NotificationActionType
import com.norbenix.figma.serverdrivenfeed.network.NotificationAvatar
import com.norbenix.figma.serverdrivenfeed.network.NotificationFileThumbnail
import com.norbenix.figma.serverdrivenfeed.network.NotificationImage
import com.norbenix.figma.serverdrivenfeed.network.NotificationTitle
import com.norbenix.figma.serverdrivenfeed.network.Reacji
import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo
import com.norbenix.figma.util.TimestampDisplayUtil
import com.skydoves.landscapist.glide.GlideImage
import unnamed.asAnnotatedString
import unnamed.toUnicodeEmoji

/**
 * Descriptions longer than this are cut off by Text's maxLines, so the feed shows at most three
 * lines per item.
 */
private const val NOTIF_DESCRIPTION_PREVIEW_MAX_LINES = 3

/**
 * Draws inside a fixed 44dp square so that items line up whatever their avatar count. Only counts
 * of 1 or 2 draw avatars; with 0 or 3 or more avatars, just the unread dot (if any) shows.
 */
@Composable
fun AvatarsBlock(item: UserNotificationFeedInfo) {
    Box(
        modifier = Modifier.size(44.dp),
    ) {
        // Unread indicator dot
        if (item.isUnread) {
            // The dot is emitted before the avatars, and Box draws later children on top, so an
            // avatar overlapping the top-end corner would cover it.
            Box(
                modifier = Modifier
                    .background(Color.Red, CircleShape)
                    .size(8.dp)
                    .align(Alignment.TopEnd),
            ) {}
        }
        when (item.avatars.size) {
            1 -> UIAvatar(
                modifier = Modifier.align(Alignment.BottomStart),
                size = AvatarSize.Large,
                avatar = item.avatars.first(),
            )

            // The second avatar sits behind at top-left and the first is drawn later at
            // bottom-right, so the first is in front. Its 1dp ring in the background colour
            // separates it visually from the one behind.
            2 -> {
                UIAvatar(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 5.dp, top = 5.dp),
                    size = AvatarSize.Small,
                    avatar = item.avatars[1],
                )
                UIAvatar(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 5.dp)
                        .border(1.dp, SolidColor(FigmaTheme.colors.bg), CircleShape),
                    size = AvatarSize.SmallWithBorder,
                    avatar = item.avatars.first(),
                )
            }
        }
    }
}

@Composable
private fun TitleBlock(blockList: List<NotificationTitle>) {
    // Blocks are appended in list order with no separator, except the space after each reacji. Any
    // blockType other than the two strings is skipped silently. A block whose blockType does not
    // match its class makes the cast throw ClassCastException.
    val title = buildAnnotatedString {
        blockList.forEach { element ->
            when (element.blockType) {
                "HtmlTextBlock" -> append((element as HtmlText).asAnnotatedString())
                "ReacjiBlock" -> append((element as Reacji).toUnicodeEmoji() + " ")
            }
        }
    }
    Text(
        text = title,
        color = FigmaTheme.colors.text,
        style = FigmaTheme.typography.body.title,
    )
}

@Composable
private fun NotificationDescription(blockList: List<HtmlText>) {
    // HtmlText blocks are joined back to back with nothing in between, so any spacing must come
    // from the blocks themselves.
    val description = buildAnnotatedString {
        blockList.forEach { element ->
            append(element.asAnnotatedString())
        }
    }
    Text(
        text = description,
        color = FigmaTheme.colors.text,
        maxLines = NOTIF_DESCRIPTION_PREVIEW_MAX_LINES,
        style = FigmaTheme.typography.body.title,
    )
}

@Composable
private fun NotificationTimestampDisplay(target: String) {
    // The string is first converted to nanoseconds and then turned into display text by
    // TimestampDisplayUtil, using the current composition's Context.
    Text(
        text = TimestampDisplayUtil.getRelativeDateTimeString(
            LocalContext.current,
            TimestampDisplayUtil.convertDateTimeStringToNanos(target),
        ),
        color = FigmaTheme.colors.textSecondary,
        style = FigmaTheme.typography.body.title,
    )
}

@Composable
private fun FileThumbnail(imageData: NotificationFileThumbnail) {
    // Copying the property into a local lets Kotlin smart-cast it to non-null inside the branch.
    // Each channel becomes a Float for Color's float constructor, which works in the 0f to 1f
    // range.
    val backgroundColor = imageData.backgroundColor
    if (backgroundColor != null) {
        Thumbnail(
            imageData = imageData,
            backgroundColor = Color(
                red = backgroundColor.red.toFloat(),
                green = backgroundColor.green.toFloat(),
                blue = backgroundColor.blue.toFloat(),
                alpha = backgroundColor.alpha.toFloat(),
            ),
        )
    } else {
        // With no colour from the server, the thumbnail falls back to Thumbnail's default
        // background, the theme text colour.
        Thumbnail(imageData = imageData)
    }
}

@Composable
private fun Thumbnail(
    imageData: NotificationImage,
    backgroundColor: Color = FigmaTheme.colors.text,
) {
    // The modifier order matters: background is painted over the full area before padding, so the
    // image sits inset 8dp inside a coloured frame. A null imgUrl is passed on as an empty string
    // rather than null.
    GlideImage(
        imageModel = imageData.imgUrl ?: "",
        modifier = Modifier
            .background(backgroundColor)
            .padding(8.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun BodyAndThumbnailBlock(body: BodyAndThumbnail) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all width left over after the spacer and the 50dp
        // thumbnail.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBlock(blockList = body.title)
            // The description and its leading spacer appear only when the description is non-null;
            // the timestamp always comes last.
            body.description?.let {
                Spacer(modifier = Modifier.height(8.dp))
                NotificationDescription(blockList = it)
            }
            Spacer(modifier = Modifier.height(8.dp))
            NotificationTimestampDisplay(target = body.createdAt)
        }
        // The spacer is added whenever the flag is on, even if body.thumbnail is null.
        if (ExperimentConfig.isNotificationThumbnailEnabled()) {
            Spacer(modifier = Modifier.width(8.dp))
            // A null thumbnail leaves only the spacer. An unrecognised blockType leaves an empty
            // 50dp box, and a mismatched class makes the cast throw.
            body.thumbnail?.run {
                Box(modifier = Modifier.size(50.dp)) {
                    when (blockType) {
                        "ImageThumbnailBlock" -> Thumbnail(imageData = this@run)
                        "FileThumbnailBlock" -> FileThumbnail(imageData = this@run as NotificationFileThumbnail)
                        "ImageBlock" -> UIAvatar(
                            modifier = Modifier,
                            size = AvatarSize.XLarge,
                            avatar = (this@run as NotificationAvatar),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ResolveButton(action: NotificationAction, modifier: Modifier, onNotificationAction: (NotificationAction) -> Unit) {
    // Drawn as a filled brand-coloured button; the click passes this action unchanged to the
    // caller.
    TextButton(
        onClick = { onNotificationAction(action) },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = FigmaTheme.colors.bgBrand,
            contentColor = FigmaTheme.colors.textOnbrand,
        ),
    ) {
        Text(
            text = action.text.htmlText,
            color = FigmaTheme.colors.textOnbrand,
            style = FigmaTheme.typography.bodyMedium.title,
        )
    }
}

@Composable
private fun RejectButton(action: NotificationAction, modifier: Modifier, onNotificationAction: (NotificationAction) -> Unit) {
    // Drawn as an outlined button on the plain background, the visual counterpart to
    // ResolveButton.
    OutlinedButton(
        onClick = { onNotificationAction(action) },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, SolidColor(FigmaTheme.colors.border)),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = FigmaTheme.colors.bg,
            contentColor = FigmaTheme.colors.border,
        ),
    ) {
        Text(
            text = action.text.htmlText,
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.bodyMedium.title,
        )
    }
}

@Composable
private fun ActionableButton(
    action: NotificationAction,
    modifier: Modifier,
    onNotificationAction: (NotificationAction) -> Unit,
) {
    // Only RESOLVE and REJECT emit anything. For any other type nothing is laid out, so its weight
    // is never applied and the other button stretches across the whole row.
    when (action.notificationAction) {
        NotificationActionType.RESOLVE -> {
            ResolveButton(action, modifier, onNotificationAction)
        }

        NotificationActionType.REJECT -> {
            RejectButton(action, modifier, onNotificationAction)
        }

        else -> {}
    }
}

@Composable
private fun ActionableBlock(
    actions: ActionSet,
    onNotificationAction: (NotificationAction) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // One modifier value serves both buttons, so each gets equal width. The end padding also
        // applies to the last button, which leaves a 16dp gap at the row's right edge.
        val buttonModifier = Modifier
            .weight(1f)
            .padding(end = 16.dp)
        // The secondary action is emitted first, so it sits on the left and the primary on the
        // right.
        ActionableButton(actions.secondaryAction, buttonModifier, onNotificationAction)
        ActionableButton(actions.primaryAction, buttonModifier, onNotificationAction)
    }
}

@Composable
fun BodyAndThumbnailAttachmentBlock(
    attachmentBlock: BodyAndThumbnailAttachment,
) {
    // Shows the body with no action row, reusing the same layout as the actionable attachment.
    BodyAndThumbnailBlock(body = attachmentBlock.body)
}

@Composable
fun ActionableAttachmentBlock(
    attachmentBlock: ActionableAttachment,
    onNotificationAction: (NotificationAction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The body comes first, then an 8dp gap, then the action row; the callback is passed down
        // unchanged to each button.
        BodyAndThumbnailBlock(body = attachmentBlock.body)
        Spacer(modifier = Modifier.height(8.dp))
        ActionableBlock(actions = attachmentBlock.actions, onNotificationAction = onNotificationAction)
    }
}
