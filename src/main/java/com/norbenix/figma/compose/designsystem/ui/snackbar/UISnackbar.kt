/*
 * Draws a compact bar with an optional leading icon, a message of up to two lines, and, when an
 * action label is given, a divider and a tappable action. The outer Box spans the available width
 * minus 30dp on each side and centres the Row inside it. Without an action, the bar shrinks to fit
 * its content. The Row's intrinsic minimum height gives the divider a bounded height to stretch
 * to. All colours and text styles come from FigmaTheme, so callers must supply that theme.
 */
package com.norbenix.figma.compose.designsystem.ui.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider

/**
 * Only message is required. onActionPressed has an effect only when actionLabel is non-null,
 * because the clickable area exists only in that case.
 */
@Composable
fun UISnackbar(
    modifier: Modifier = Modifier,
    message: String,
    actionLabel: String? = null,
    icon: Painter? = null,
    onActionPressed: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center,
    ) {
        // IntrinsicSize.Min sets the Row's height to the largest minimum intrinsic height among
        // its children, e.g. a two-line message, so the divider's fillMaxHeight matches it.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .shadow(elevation = 4.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(FigmaTheme.colors.bgToolbar),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services skip it.
            if (icon != null) {
                Icon(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    painter = icon,
                    contentDescription = null,
                    tint = FigmaTheme.colors.textToolbar,
                )
            }

            // Without an action the message is centered; with one it fills the remaining width.
            Text(
                modifier = (if (actionLabel == null) Modifier else {
                    // With weight 1f the Row expands to its full allowed width, and the message
                    // takes whatever is left after the icon and action. The action label therefore
                    // is never pushed out. The start padding drops to 12dp after an icon because
                    // the icon already carries 16dp.
                    Modifier.weight(1f)
                })
                    .padding(
                        start = if (icon == null) 16.dp else 12.dp,
                        end = 16.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                    ),
                text = message,
                color = FigmaTheme.colors.textToolbar,
                textAlign = if (actionLabel == null) TextAlign.Center else TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = FigmaTheme.typography.body.title,
            )

            if (actionLabel != null) {
                // The divider is 1dp wide and separates the message from the action.
                UIDivider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = FigmaTheme.colors.borderToolbar,
                )

                // The click target is the Box, so the label's padding also counts as tappable
                // area.
                Box(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .clickable(onClick = onActionPressed),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = actionLabel,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = FigmaTheme.colors.textToolbarSelectedSecondary,
                        style = FigmaTheme.typography.body.title,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewUISnackbar() {
    // The snackbar reads FigmaTheme colours and typography, so the preview must be wrapped in the
    // theme.
    FigmaTheme {
        UISnackbar(
            message = "messageLong text short",
            actionLabel = "ACTION",
            icon = painterResource(R.drawable.ic_rounded_check_circle_24),
        )
    }
}
