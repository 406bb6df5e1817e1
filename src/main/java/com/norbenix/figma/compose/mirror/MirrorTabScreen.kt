/*
 * Renders the mirror tab. It registers the tab's top bar, then picks one of two centered layouts
 * depending on whether the UI state carries a frame name. Both layouts go through
 * MirrorTabContent, which stacks a shared illustration, a title slot, an 8 dp gap and a subtitle
 * slot in a column. With a frame name, the title shows an icon and the name, and the subtitle is a
 * button that forwards taps to onFullScreenRequested. The screen keeps no state of its own, so the
 * caller supplies the state and both callbacks.
 */
package com.norbenix.figma.compose.mirror

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData

@Composable
fun MirrorTabScreen(
    mirrorUIState: MirrorTabUIState,
    onFullScreenRequested: () -> Unit,
    onAccountSettingsClicked: () -> Unit
) {
    // Passes main top bar data with the localized tab title to the shared top bar, and the
    // settings entry calls onAccountSettingsClicked directly.
    TopAppBarUpdateSideEffect(
        data = UITopAppBarData.MainTopAppBarData(
            title = stringResource(id = R.string.title_mirror_tab),
            onSettingsEntryClicked = onAccountSettingsClicked
        )
    )

    // Copied into a local so the null check below smart-casts it to a non-null String for the
    // selected-frame layout.
    val mirrorFrameName = mirrorUIState.mirrorFrameName

    // The box fills the area left after the scaffold's vertical paddings, so Alignment.Center in
    // either branch centers the content within that space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .scaffoldContentVerticalPaddings()
    ) {
        // A null name means no frame is selected, and any non-null name takes the selected-frame
        // branch.
        if (mirrorFrameName == null) {
            EmptyMirrorDisplay(modifier = Modifier.align(Alignment.Center))
        } else {
            MirrorDisplayWithSelectedFrame(
                mirrorFrameName = mirrorFrameName,
                onFullScreenRequested = onFullScreenRequested,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Uses the same column layout as the selected state but fills both slots with prebuilt composables
 * instead of runtime data.
 */
@Composable
private fun EmptyMirrorDisplay(
    modifier: Modifier = Modifier
) {
    // The slots ask the user to select a frame on the desktop.
    MirrorTabContent(
        title = ComposableSingletonsMirrorTabScreenKt.selectFrameTitle,
        subtitle = ComposableSingletonsMirrorTabScreenKt.selectFrameBody,
        modifier = modifier
    )
}

@Composable
private fun MirrorDisplayWithSelectedFrame(
    mirrorFrameName: String,
    onFullScreenRequested: () -> Unit,
    modifier: Modifier = Modifier
) {
    MirrorTabContent(
        title = {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The icon has a null contentDescription, so accessibility services read only the
                // frame name beside it. The 8 dp end padding separates the two.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mirror_unselected),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = FigmaTheme.colors.text
                )
                Text(
                    text = mirrorFrameName,
                    color = FigmaTheme.colors.text,
                    style = FigmaTheme.typography.h2.title
                )
            }
        },
        subtitle = {
            TextButton(
                onClick = onFullScreenRequested,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = FigmaTheme.colors.bgBrand,
                    contentColor = FigmaTheme.colors.textOnbrand
                )
            ) {
                // Only size and weight are set here, because the colour comes from the button's
                // contentColor.
                Text(
                    text = "Fullscreen",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        },
        modifier = modifier
    )
}

/**
 * Shared layout for both states. The illustration never changes, and only the two slot lambdas
 * differ between callers.
 */
@Composable
private fun MirrorTabContent(
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 38 dp horizontal padding is chained after the caller's modifier, so it applies inside
    // the alignment that modifier carries.
    Column(
        modifier = modifier.padding(horizontal = 38.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16 dp bottom padding lies within the 200 dp width chain and spaces the illustration
        // from the title.
        Image(
            modifier = Modifier
                .width(200.dp)
                .padding(bottom = 16.dp),
            painter = painterResource(id = R.drawable.ic_select_frame),
            contentDescription = stringResource(id = R.string.select_frame_caption_title)
        )
        title()
        // Fixed 8 dp gap between the title and subtitle slots, whatever they contain.
        Spacer(modifier = Modifier.size(8.dp))
        subtitle()
    }
}
