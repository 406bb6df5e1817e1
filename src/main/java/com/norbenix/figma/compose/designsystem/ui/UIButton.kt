/*
 * Draws a full-width Material 3 button at a fixed height, with colors chosen by its ButtonType and
 * the text in the theme's marketing title style.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbenix.figma.compose.designsystem.FigmaTheme

@Composable
fun UIButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String = "",
    buttonType: ButtonType = ButtonType.Primary,
) {
    val buttonColors = buttonType.buttonColors()
    // The corner radius and the height both come from ButtonTypeDefauls, so every button shares
    // them whatever its type.
    val shape = RoundedCornerShape(ButtonTypeDefauls.cornerRadius)

    Button(
        onClick = onClick,
        modifier = modifier
            .height(ButtonTypeDefauls.minHeight)
            .fillMaxWidth(),
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
    ) {
        // LocalContentColor holds the content color that Button provides, so the text follows the
        // enabled or disabled colors.
        Text(
            text = text,
            color = LocalContentColor.current,
            style = FigmaTheme.typography.marketingBodyMedium.title
        )
    }
}
