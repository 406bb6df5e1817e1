/*
 * Renders a full-screen placeholder that fades in shortly after first composition, then fades in a
 * loading indicator inside it a second later. A single coroutine drives two state flags in order,
 * and nested fades read them. The column splits its height with weights, and the number of
 * weighted slots depends on the Android version.
 */
package com.norbenix.figma.home

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import kotlinx.coroutines.delay

// A loading page showing empty page at start
// and loading animation after 1s of delay
@Composable
fun EmptyLoadingScreen() {
    // Starts false so the first frame draws nothing; the effect below flips it.
    var screenVisible by remember { mutableStateOf(false) }
    // Read only by the inner fade, which is itself inside the outer fade.
    var loadingVisible by remember { mutableStateOf(false) }

    // The Unit key runs the effect once per entry into composition; leaving composition cancels it
    // and resets both flags.
    LaunchedEffect(Unit) {
        // The page fades in about 100 ms after first composition.
        delay(100)
        screenVisible = true

        // The delays add up, so the indicator starts fading in about 1100 ms after first
        // composition.
        delay(1000)
        loadingVisible = true
    }

    FigmaTheme {
        // Both flags are only ever set true here, so the exit fade is declared but never runs.
        AnimatedVisibility(
            visible = screenVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .background(FigmaTheme.colors.bg)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All weighted children take equal shares: thirds on Android 11 and below, halves
                // above it, so the indicator sits in the bottom third or bottom half.
                Spacer(modifier = Modifier.weight(1f))

                // only show the logo up to Android 11
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    Box(modifier = Modifier
                        .size(100.dp)
                        .weight(1f), contentAlignment = Alignment.TopStart) {
                        // A null content description keeps accessibility services from announcing
                        // the logo.
                        Image(
                            painter = painterResource(id = R.drawable.figma_logo),
                            contentDescription = null,
                            alignment = Alignment.Center,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }

                // Loading
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // This is nested inside the outer fade, so the indicator can only appear once
                    // the page is visible. Qualified, so the Column's scope does not pick
                    // ColumnScope.AnimatedVisibility from inside this Box.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = loadingVisible,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Loading()
                    }
                }
            }
        }
    }
}
