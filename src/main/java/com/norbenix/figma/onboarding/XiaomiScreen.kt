/*
 * Shows an onboarding screen that fades in and out with a Boolean state held by the caller. It
 * draws a caption, three grey placeholder rows, a voice-assistant image and two action buttons.
 * The caller owns the visibility state and the three callbacks. The screen only reads that state
 * and passes each click on to the back, primary or secondary handler. LoadingListItem is a private
 * helper that draws one placeholder row and is reused three times with different padding.
 */
package com.norbenix.figma.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

@ExperimentalAnimationApi
@Composable
fun XiaomiScreen(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onBackPress: () -> Unit,
    visibility: MutableState<Boolean>
) {
    // Local copy of the external visibility so the fade transition runs on change
    var visible by remember { mutableStateOf(false) }
    // The effect is keyed on the caller's current Boolean, so it restarts each time that value
    // flips and copies it into visible. visible starts false and the effect runs only after the
    // first composition, so a caller passing true still sees a fade-in rather than the content
    // appearing at once.
    LaunchedEffect(key1 = visibility.value) {
        visible = visibility.value
    }
    // Once the fade-out finishes, the content leaves composition.
    AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .background(color = FigmaTheme.colors.bg)
                .statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding is applied before size, so the 44dp circular target sits 16dp from the start
            // edge and 12dp below the status-bar inset.
            TextButton(
                onClick = onBackPress,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 12.dp)
                    .size(44.dp),
                shape = CircleShape
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_back_arrow),
                    stringResource(id = R.string.cd_back),
                    tint = FigmaTheme.colors.text
                )
            }

            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 40dp padding applies on all four sides, so it also spaces the caption 40dp
                // from the top of the column and from the first row.
                Text(
                    stringResource(id = R.string.please_ensure_popup_windows_caption),
                    modifier = Modifier.padding(40.dp),
                    color = FigmaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = FigmaTheme.typography.whyte18Regular
                )

                /**
                 * List items
                 */
                LoadingListItem(Modifier.padding(horizontal = 40.dp))
                // Each Spacer's size becomes the vertical gap in the Column: 16dp between the
                // first two rows and 24dp above the image.
                Spacer(modifier = Modifier.size(16.dp))
                LoadingListItem(Modifier.padding(horizontal = 40.dp))
                Spacer(modifier = Modifier.size(24.dp))
                Surface(
                    elevation = 8.dp
                ) {
                    Image(
                        painterResource(id = R.drawable.img_voice_assistant), contentDescription = ""
                    )
                }
                // The top padding takes the place of a spacer, giving 24dp below the image to
                // match the 24dp above it.
                LoadingListItem(Modifier.padding(start = 40.dp, top = 24.dp, end = 40.dp))

                /**
                 * Buttons
                 */
                Spacer(modifier = Modifier.size(56.dp))

                // Padding comes after fillMaxWidth and height, so the 48dp inset on each side is
                // taken out of the full width. With 360dp available, the visible button is 264dp
                // wide and stays 48dp tall.
                Button(
                    onClick = onPrimaryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 48.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = FigmaTheme.colors.bgBrand,
                        contentColor = FigmaTheme.colors.text
                    )
                ) {
                    Text(text = stringResource(id = R.string.lets_try_button), style = FigmaTheme.typography.whyte18Regular)
                }

                Spacer(modifier = Modifier.size(12.dp))

                TextButton(
                    onClick = { onSecondaryClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 48.dp),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = FigmaTheme.colors.text
                    )
                ) {
                    Text(text = stringResource(id = R.string.maybe_later_button), style = FigmaTheme.typography.whyte18Regular)
                }
            }
        }
    }
}

@Composable
private fun LoadingListItem(modifier: Modifier = Modifier) {
    // fillMaxWidth comes before the caller's modifier, so padding passed in narrows the content
    // inside the full width. With 40dp on each side of a 360dp width, the row's content spans
    // 280dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The two bars stack to 24 + 4 + 12 = 40dp, which sets the row height. The top-aligned
        // 24dp circle lines up with the first bar.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .size(width = 128.dp, height = 24.dp)
                    .clip(RectangleShape)
                    .background(FigmaTheme.colors.bgSecondary)
            )
            Spacer(modifier = Modifier.size(4.dp))
            Box(
                modifier = Modifier
                    .size(width = 167.dp, height = 12.dp)
                    .clip(RectangleShape)
                    .background(FigmaTheme.colors.bgSecondary)
            )
        }
        // SpaceBetween pushes this circle to the end edge and leaves any spare width between it
        // and the bars.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(FigmaTheme.colors.bgSecondary)
        )
    }
}
