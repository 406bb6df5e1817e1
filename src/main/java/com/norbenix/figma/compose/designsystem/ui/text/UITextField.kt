/*
 * Defines a themed text input and a round icon button meant for its icon slots. UITextField wraps
 * BasicTextField and takes its selection colours, text style and default colours from FigmaTheme.
 * Its decoration box lays out an optional leading slot, the text area with a placeholder hint, and
 * an optional trailing slot in one rounded row. UITextFieldButton picks its background and icon
 * tint from a three-value state, and only its DISABLED state turns clicks off.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.util.EmojiUtil

/**
 * Preview with sample text and empty icon lambdas, so both icon slots are non-null but draw
 * nothing.
 */
@Preview
@Composable
fun PreviewUITextField() {
    EmojiUtil.loadEmojiTable(LocalContext.current)
    FigmaTheme {
        UITextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            value = TextFieldValue("Hello, World!"),
            onValueChange = {},
            keyboardActions = KeyboardActions.Default,
            iconStart = { },
            iconEnd = {}
        )
    }
}

/**
 * A 40dp circular button. RoundedCornerShape(50) means 50 percent corners, which turns the square
 * into a circle. The clip comes after the background and border, which already use their own
 * shape, and before clickable, so the ripple stays inside the circle.
 */
@Composable
fun UITextFieldButton(
    modifier: Modifier = Modifier,
    buttonStyle: TextFieldButtonStyle,
    buttonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(
                color = when (buttonState) {
                    // This branch is exhaustive over the three states. A new state value needs a
                    // branch here and in the icon tint below.
                    UITextFieldButtonState.ENABLED -> buttonStyle.colors.backgroundColor
                    UITextFieldButtonState.DISABLED -> buttonStyle.colors.backgroundColorDisabled
                    UITextFieldButtonState.SELECTED -> buttonStyle.colors.backgroundColorSelected
                },
                shape = RoundedCornerShape(50)
            )
            .border(
                border = BorderStroke(
                    1.5.dp,
                    color = buttonStyle.colors.borderColor
                ),
                shape = RoundedCornerShape(50)
            )
            .clip(RoundedCornerShape(50))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
                enabled = buttonState != UITextFieldButtonState.DISABLED
            )
    ) {
        // The image is the same 40dp as the box, so the icon fills the circle. ContentScale.Fit
        // keeps the drawable's aspect ratio inside that square.
        Image(
            painter = painterResource(buttonStyle.iconResource),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                color = when (buttonState) {
                    // The tint follows the same state as the background, so the icon colour and
                    // the fill always change together.
                    UITextFieldButtonState.ENABLED -> buttonStyle.colors.iconColor
                    UITextFieldButtonState.DISABLED -> buttonStyle.colors.iconColorDisabled
                    UITextFieldButtonState.SELECTED -> buttonStyle.colors.iconColorSelected
                }
            )
        )
    }
}

/**
 * The decoration box draws the background, icons and hint, and the modifier applies to the whole
 * BasicTextField. Callers own the TextFieldValue and must pass the updated value back through
 * onValueChange, or typed input is dropped.
 */
@Composable
fun UITextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    mainTextColor: Color = FigmaTheme.colors.text,
    textBoxBackgroundColor: Color = FigmaTheme.colors.bgSecondary,
    helpTextColor: Color = FigmaTheme.colors.textTertiary,
    iconStart: (@Composable () -> Unit)? = null,
    iconEnd: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    helpTextRes: Int? = null,
    imeAction: ImeAction = ImeAction.Default,
    keyboardCapitalization: KeyboardCapitalization = KeyboardOptions.Default.capitalization,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLines: Int = 1,
    cornerRadius: Dp = 4.dp,
) {
    // Handle and selection-highlight colours come from the theme, not from mainTextColor.
    val customTextSelectionColor = TextSelectionColors(
        handleColor = FigmaTheme.colors.iconSelected,
        backgroundColor = FigmaTheme.colors.bgSelected
    )

    // Providing the colours here limits them to this field's subtree, without changing selection
    // colours elsewhere.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColor) {
        // readOnly is fixed to false and singleLine to false, so the line limit comes only from
        // maxLines. With the default of 1, the field shows one line.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = false,
            textStyle = FigmaTheme.typography.body.paragraph.copy(
                color = mainTextColor
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = keyboardCapitalization,
                imeAction = imeAction
            ),
            keyboardActions = keyboardActions,
            singleLine = false,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(mainTextColor),
            decorationBox = { innerTextField ->
                // places leading icon, text field with hint and trailing icon

                Row(
                    modifier = Modifier.background(
                        textBoxBackgroundColor,
                        shape = RoundedCornerShape(cornerRadius)
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null slot adds nothing, so the text area starts at the row's left edge.
                    iconStart?.invoke()
                    // The two paddings add up to 12dp top, bottom and start and 0dp at the end.
                    // weight(1f) gives the text area all the width the icons leave free.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 12.dp, horizontal = 0.dp)
                            .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .weight(1f)
                    ) {
                        // The hint is drawn after the inner field in the same Box, so it overlaps
                        // the text position at the top-start corner.
                        innerTextField()
                        // The hint shows only while the text is empty and a resource id was
                        // passed. The first typed character hides it, and clearing the text brings
                        // it back.
                        if (value.text.isEmpty() && helpTextRes != null) {
                            // The hint uses the same paragraph style as the input, so it lines up
                            // with typed text, but it is drawn in helpTextColor.
                            Text(
                                text = stringResource(helpTextRes),
                                color = helpTextColor,
                                style = FigmaTheme.typography.body.paragraph,
                            )
                        }
                    }
                    // The trailing slot sits after the weighted box, so it keeps its own size at
                    // the right end of the row.
                    iconEnd?.invoke()
                }
            }
        )


    }
}
