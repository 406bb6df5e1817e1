/*
 * Shows a splash screen that fades in a full-screen themed column about 100 ms after first
 * composition, then about a second later fades in a centered progress spinner. One LaunchedEffect
 * sets two remembered flags in order, and each flag drives its own AnimatedVisibility. The column
 * splits its height by equal weights.
 */
package com.norbenix.figma.compose.splash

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
import androidx.compose.material.CircularProgressIndicator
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

@Composable
fun SplashScreen() {
    // Both flags start false, so the first frame draws nothing. The LaunchedEffect changes them,
    // and remember keeps their values across recompositions.
    var screenVisible by remember { mutableStateOf(false) }
    var loadingVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, the effect runs once when the screen enters composition, so the spinner
    // appears about 1100 ms after that.
    LaunchedEffect(Unit) {
        delay(100)
        screenVisible = true
        delay(1000)
        loadingVisible = true
    }


    FigmaTheme {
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
                // Every weighted child gets an equal share of the height. That gives thirds when
                // the logo box is present (spacer, logo, spinner) and halves otherwise.
                Spacer(modifier = Modifier.weight(1f))
                // Only SDK 30 and below draw this logo box.
                if (Build.VERSION.SDK_INT <= 30) {
                    Box(modifier = Modifier
                        .size(100.dp)
                        .weight(1f)) {
                        Image(
                            painter = painterResource(id = R.drawable.figma_logo),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
                Box(modifier = Modifier.weight(1f)) {
                    // Qualified: the Column's scope must not pick ColumnScope.AnimatedVisibility
                    // from inside this Box.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = loadingVisible, enter = fadeIn(), exit = fadeOut()
                    ) {
                        // Filling the weighted box lets the spinner center within its share of the
                        // column.
                        Box(modifier = Modifier.fillMaxSize()){
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = FigmaTheme.colors.icon
                            )
                        }
                    }
                }
            }
        }
    }
}
