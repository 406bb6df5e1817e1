/*
 * Draws two small badge composables: a rounded square that shows one uppercase initial over a fill
 * color, and a circle that holds a tinted drawable. InitialLetterIcon uses the caller's color
 * first, then a RandomColorGenerator color keyed by the entity id, and only then one keyed by the
 * letter.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.FigmaTypography
import com.norbenix.figma.util.RandomColorGenerator

private const val DEFAULT_INITIAL = '?'

@Composable
fun InitialLetterIcon(
    modifier: Modifier = Modifier,
    name: String? = null,
    entityId: String? = null,
    backgroundColor: Color? = null,
    iconSize: Dp = 40.dp,
    textSize: TextUnit = 24.sp,
) {
    // Only the first character is used, uppercased, so "bob" gives 'B'; a null or empty name gives
    // '?', while a name of only spaces gives a blank space.
    val initialLetter = name?.takeIf { it.isNotEmpty() }?.first()?.uppercaseChar() ?: DEFAULT_INITIAL

    val generator = RandomColorGenerator(LocalContext.current)
    // Without an explicit background, derive a stable color from the entity id, or the letter otherwise
    val color = backgroundColor ?: run {
        // A non-null entityId always wins over the letter, so two entities sharing an initial can
        // still get different colors.
        Color(if (entityId != null) generator.getColor(entityId) else generator.getColor(initialLetter))
    }

    // The caller's modifier comes before the size calls, and the badge is sized to iconSize on
    // both sides with 4dp corners.
    Surface(
        modifier = modifier
            .height(iconSize)
            .width(iconSize),
        shape = RoundedCornerShape(4.dp),
        color = color
    ) {
        // fillMaxWidth with center alignment centers the letter horizontally, and
        // wrapContentHeight centers it vertically. The explicit fontSize takes precedence over the
        // size in the inter14SemiBold style.
        Text(
            text = "$initialLetter".uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = FigmaTheme.colors.textMenu,
            fontSize = textSize,
            textAlign = TextAlign.Center,
            style = FigmaTypography.inter14SemiBold
        )
    }
}

@Composable
fun IconWithCircleBackground(
    @DrawableRes iconRes: Int,
    iconColor: Color = FigmaTheme.colors.iconOnwarning,
    backgroundColor: Color = FigmaTheme.colors.bgTertiary,
    size: Dp = 40.dp,
) {
    // RoundedCornerShape(50) means 50 percent corners, which makes a circle. The clip comes before
    // background so that the fill is circular too.
    Box(
        modifier = Modifier
            .height(size)
            .width(size)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
    ) {
        // A null contentDescription marks the icon as decorative for accessibility.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = iconColor)
    }
}
