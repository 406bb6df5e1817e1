/*
 * Draws a full-screen onboarding page that asks the user to allow popup windows. The page has a
 * back button, a caption, a mock list of grey placeholder rows around a raised drag grip, and two
 * action buttons. The screen keeps no state and only forwards taps to the three callbacks its
 * caller passes in. Its centre column gives the caption, the mock list and the buttons one equal
 * share of height each, and LoadingListItem draws every placeholder row. Two internal composable
 * lambdas at the end hold a tinted back arrow and a popup-permission row with a success badge.
 */
package com.norbenix.figma.compose.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaIcons
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.ButtonType
import com.norbenix.figma.compose.designsystem.ui.UIButton

/**
 * The top-left chevron fires onBackPress, the enable-in-settings button fires onPrimaryClick and
 * the continue button fires onSecondaryClick; none of them runs during composition.
 */
@Composable
fun OnboardingXiaomiScreen(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onBackPress: () -> Unit
) {
    // The background comes before statusBarsPadding, so the colour still fills the area behind the
    // status bar while the children start below it.
    Box(
        modifier = Modifier
            .background(FigmaTheme.colors.bg)
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        // This is a 44dp circular touch target offset 12dp from the top and 16dp from the start
        // edge, placed independently of the centre column.
        TextButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 12.dp, start = 16.dp)
                .size(44.dp),
            shape = CircleShape,
            onClick = onBackPress
        ) {
            Icon(
                imageVector = FigmaIcons.Arrow.White.ChevronLeft24,
                contentDescription = stringResource(id = R.string.back),
                tint = FigmaTheme.colors.icon,
                modifier = Modifier.size(24.dp)
            )
        }

        // The Box gives this column a bounded height, so its three weight(1f) children split it
        // evenly; an 840dp-tall area gives each child 280dp.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caption is centred within the first third with 40dp of padding on every side, so
            // long text wraps before it reaches the screen edges.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.please_ensure_popup_windows_caption),
                    style = FigmaTheme.typography.marketingBody.paragraph,
                    color = FigmaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(40.dp)
                        .align(Alignment.Center)
                )
            }
            // The middle third holds two placeholder rows 16dp apart, a 24dp gap, the raised grip,
            // and a third row that its top padding pushes down 24dp.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LoadingListItem(
                    Modifier.padding(horizontal = 40.dp),
                )
                Spacer(
                    modifier = Modifier.size(16.dp)
                )
                LoadingListItem(Modifier.padding(horizontal = 40.dp))
                Spacer(
                    modifier = Modifier.size(24.dp)
                )
                // The 8dp elevation casts a shadow so the grip appears raised above the
                // placeholder rows.
                Surface(
                    elevation = 8.dp,
                ) {
                    Icon(
                        imageVector = FigmaIcons.IcMisc.Reverse.GripDots36,
                        contentDescription = "Drag Grip",
                        tint = FigmaTheme.colors.text,
                        modifier = Modifier.size(32.dp)
                    )
                }
                LoadingListItem(Modifier.padding(start = 40.dp, end = 40.dp, top = 24.dp))
            }
            // In the bottom third, a 56dp spacer drops the buttons below the mock list; the
            // primary button follows, then the text-style button 12dp lower, each inset 48dp
            // horizontally.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.size(56.dp))
                UIButton(
                    modifier = Modifier
                        .padding(horizontal = 48.dp),
                    onClick = onPrimaryClick,
                    text = stringResource(R.string.enable_in_settings),
                    buttonType = ButtonType.Primary,
                )
                Spacer(Modifier.size(12.dp))
                UIButton(
                    modifier = Modifier
                        .padding(horizontal = 48.dp),
                    onClick = onSecondaryClick,
                    text = stringResource(R.string.continue_button),
                    buttonType = ButtonType.Text,
                )
            }
        }
    }
}


/**
 * fillMaxWidth is applied before the caller's modifier is chained, so padding passed in insets the
 * content within the full width and does not shrink the row itself.
 */
@Composable
private fun LoadingListItem(modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The left block stacks a 128x24dp bar, a 4dp gap and a 167x12dp bar, which makes it 40dp
        // tall.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(128.dp, 24.dp)
                    .clip(
                        shape = RectangleShape,
                    )
                    .background(FigmaTheme.colors.bgSecondary)
            )
            Spacer(Modifier.size(4.dp))
            Box(
                modifier = Modifier
                    .size(167.dp, 12.dp)
                    .clip(
                        shape = RectangleShape,
                    )
                    .background(FigmaTheme.colors.bgSecondary)
            )
        }

        // SpaceBetween pushes this 24dp grey circle to the row's far end, where it is top-aligned
        // with the 24dp bar.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(
                    shape = CircleShape,
                )
                .background(FigmaTheme.colors.bgSecondary)
        )
    }


}

// Back arrow shown inside the text button
internal val backButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        // Draws ic_back fitted to its bounds and tinted with the theme icon colour; the null
        // description marks it as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier,
            alignment = Alignment.Companion.Center,
            contentScale = ContentScale.Companion.Fit,
            alpha = 1.0f,
            colorFilter = ColorFilter.Companion.tint(color = FigmaTheme.colors.icon)
        )
    }

// Row explaining the popup windows permission, with a check mark badge
internal val popupWindowsGraphicRow: @Composable () -> Unit =
    @Composable {
        // The padding is 40dp at the start but 36dp at the end, and SpaceBetween keeps the badge
        // at the row's end.
        Row(
            modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .padding(
                        start = 40.dp,
                        top = 16.dp,
                        end = 36.dp,
                        bottom = 16.dp
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // weight(1f) gives the text all the width left over after the badge, so long copy
            // wraps onto more lines and does not push the badge off screen.
            Text(
                modifier = Modifier.Companion.weight(1f),
                text = stringResource(id = R.string.display_popup_windows_graphic_text),
                style = FigmaTheme.typography.marketingBody.paragraph,
                color = FigmaTheme.colors.text
            )
            // Padding precedes size, so the slot is 72dp wide with a 32dp circle; the clip comes
            // before the background, so the success fill is round.
            Box(
                modifier =
                    Modifier.Companion
                        .padding(start = 40.dp)
                        .size(32.dp)
                        .clip(shape = CircleShape)
                        .background(color = FigmaTheme.colors.iconSuccess),
                contentAlignment = Alignment.Companion.Center
            ) {
                // The check is tinted white to contrast with the success fill and is centred by
                // the Box's content alignment.
                Image(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = "",
                    modifier = Modifier,
                    alignment = Alignment.Companion.Center,
                    contentScale = ContentScale.Companion.Fit,
                    alpha = 1.0f,
                    colorFilter = ColorFilter.Companion.tint(Color.Companion.White)
                )
            }
        }
    }
