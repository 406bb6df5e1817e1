/*
 * Builds a themed dialog on the material3 AlertDialog with one or two full-width buttons, an
 * optional image above the title, and either a plain message or custom composable content below
 * it. The message overload only turns its text into a content lambda and forwards to the content
 * overload, which does all layout and button placement. Each button is drawn by the private
 * UIDialogButton, which picks a filled or outlined look from the style's subtype. Visibility
 * belongs to the caller: the dialog is composed only while visible is true, and every button click
 * ends by calling onDismissRequest so the caller can set it to false.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * Convenience overload for text-only bodies. A null or empty message leaves the content lambda
 * drawing nothing, so only the image and title show. The primary button is always enabled here,
 * since this overload has no parameter for it.
 */
@Composable
fun UIAlertDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    message: String? = null,
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit = {},
    primaryButtonStyle: DialogButtonStyle.Primary = DialogButtonStyle.Primary.Default,
    secondaryButtonText: String? = null,
    secondaryButtonOnClick: () -> Unit = {},
    secondaryButtonStyle: DialogButtonStyle.Secondary = DialogButtonStyle.Secondary.Default,
    image: Painter? = null,
    imageContentDescription: String? = null,
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismissRequest,
        title = title,
        content = {
            if (!message.isNullOrEmpty()) {
                // The 10 dp top and 6 dp bottom padding separate the message from the title above
                // and the buttons below.
                Text(
                    text = message,
                    style = FigmaTheme.typography.bodyMedium.paragraph,
                    color = FigmaTheme.colors.textSecondary,
                    modifier = Modifier.padding(
                        top = 10.dp,
                        bottom = 6.dp,
                    ),
                )
            }
        },
        primaryButtonText = primaryButtonText,
        primaryButtonOnClick = primaryButtonOnClick,
        primaryButtonStyle = primaryButtonStyle,
        primaryButtonEnabled = true,
        secondaryButtonText = secondaryButtonText,
        secondaryButtonOnClick = secondaryButtonOnClick,
        secondaryButtonStyle = secondaryButtonStyle,
        image = image,
        imageContentDescription = imageContentDescription,
    )
}

/**
 * Full overload that lays out the dialog. Content is drawn under the title, and passing null draws
 * nothing there.
 */
@Composable
fun UIAlertDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    content: (@Composable () -> Unit)? = null,
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit = {},
    primaryButtonStyle: DialogButtonStyle.Primary = DialogButtonStyle.Primary.Default,
    primaryButtonEnabled: Boolean = true,
    secondaryButtonText: String? = null,
    secondaryButtonOnClick: () -> Unit = {},
    secondaryButtonStyle: DialogButtonStyle.Secondary = DialogButtonStyle.Secondary.Default,
    image: Painter? = null,
    imageContentDescription: String? = null,
) {
    // When visible is false nothing is composed, so hiding the dialog depends on the caller
    // recomposing with visible set to false, for example from onDismissRequest.
    if (visible) {
        // Slot use depends on whether a secondary button exists. With only a primary, the primary
        // fills confirmButton. With both, the secondary takes confirmButton and the primary moves
        // to dismissButton. For example, secondaryButtonText = "Cancel" puts Cancel in
        // confirmButton and the primary button in dismissButton.
        AlertDialog(
            confirmButton = {
                if (secondaryButtonText == null) {
                    // Only the button in the confirm slot gets 6 dp of bottom padding, whichever
                    // button that is.
                    UIDialogButton(
                        modifier = Modifier.padding(bottom = 6.dp),
                        text = primaryButtonText,
                        onClick = {
                            primaryButtonOnClick()
                            onDismissRequest()
                        },
                        style = primaryButtonStyle,
                        enabled = primaryButtonEnabled,
                    )
                } else {
                    // The secondary button is built without an enabled argument, so it takes
                    // UIDialogButton's default and stays clickable even when primaryButtonEnabled
                    // is false.
                    UIDialogButton(
                        modifier = Modifier.padding(bottom = 6.dp),
                        text = secondaryButtonText,
                        onClick = {
                            secondaryButtonOnClick()
                            onDismissRequest()
                        },
                        style = secondaryButtonStyle,
                    )
                }
            },
            dismissButton = {
                if (secondaryButtonText != null) {
                    // A click runs the primary callback first and then onDismissRequest, in the
                    // same order as the other buttons.
                    UIDialogButton(
                        text = primaryButtonText,
                        onClick = {
                            primaryButtonOnClick()
                            onDismissRequest()
                        },
                        style = primaryButtonStyle,
                        enabled = primaryButtonEnabled,
                    )
                }
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image spans the full width and keeps 24 dp of space below it before the
                    // title.
                    if (image != null) {
                        Image(
                            painter = image,
                            contentDescription = imageContentDescription,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                        )
                    }
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 6.dp),
                        color = FigmaTheme.colors.text,
                        style = FigmaTheme.typography.h2.title,
                    )
                    content?.invoke()
                }
            },
            onDismissRequest = onDismissRequest,
            shape = RoundedCornerShape(8.dp),
            containerColor = FigmaTheme.colors.bg,
        )
    }
}

/**
 * Draws one dialog button, filled for Primary styles and outlined for Secondary ones. A style that
 * is neither type matches no branch and draws nothing.
 */
@Composable
private fun UIDialogButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: DialogButtonStyle,
    enabled: Boolean = true,
) {
    when (style) {
        is DialogButtonStyle.Primary -> {
            // The caller's modifier is chained after the full-width and intrinsic minimum height
            // modifiers rather than before them.
            val buttonModifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .then(modifier)
            // A disabled button always uses bgDisabled, whatever its action level. An enabled one
            // maps DEFAULT to the brand color and DANGER to the danger color. The inner when is an
            // expression, so any new action level needs a branch here.
            val background =
                if (enabled) {
                    when (style.actionLevel) {
                        DialogButtonActionLevel.DEFAULT -> FigmaTheme.colors.bgBrand
                        DialogButtonActionLevel.DANGER -> FigmaTheme.colors.bgDanger
                    }
                } else {
                    FigmaTheme.colors.bgDisabled
                }
            val colors =
                ButtonDefaults.textButtonColors(
                    backgroundColor = background,
                )
            TextButton(
                onClick = onClick,
                modifier = buttonModifier,
                enabled = enabled,
                shape = RoundedCornerShape(8.dp),
                colors = colors,
            ) {
                // The label color also follows enabled and switches to textDisabled to match the
                // disabled background.
                Text(
                    text = text,
                    color = if (enabled) FigmaTheme.colors.textOnbrand else FigmaTheme.colors.textDisabled,
                    style = FigmaTheme.typography.bodyMedium.title,
                )
            }
        }

        is DialogButtonStyle.Secondary -> {
            val buttonModifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .then(modifier)
            // A 1 dp stroke in the theme's border color outlines the secondary button against the
            // dialog background.
            val stroke = BorderStroke(1.dp, SolidColor(FigmaTheme.colors.border))
            // contentColor is set to the border color, but the Text below passes its own color, so
            // the label is drawn in the text color instead.
            val colors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = FigmaTheme.colors.bg,
                    contentColor = FigmaTheme.colors.border,
                )
            OutlinedButton(
                onClick = onClick,
                modifier = buttonModifier,
                shape = RoundedCornerShape(8.dp),
                border = stroke,
                colors = colors,
            ) {
                Text(
                    text = text,
                    color = FigmaTheme.colors.text,
                    style = FigmaTheme.typography.bodyMedium.title,
                )
            }
        }
    }
}

/**
 * The preview shows the two-button layout, with default styles for both buttons and a message
 * body.
 */
@Preview
@Composable
fun PreviewUiAlertDialog() {
    FigmaTheme {
        UIAlertDialog(
            visible = true,
            onDismissRequest = {},
            title = "Dialog Title",
            message = "This is the message",
            primaryButtonText = "Primary button",
            secondaryButtonText = "Secondary button",
        )
    }
}
