package com.norbenix.figma.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.norbenix.figma.compose.splash.splashLoadingBar

/**
 * The loading bar that fades in on a loading page: a 75 by 2 dp linear progress indicator, held
 * in [splashLoadingBar].
 */
@Composable
fun AnimatedVisibilityScope.Loading() = splashLoadingBar()
