package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.splash.SplashScreen

/**
 * Holds the splash destination's content as one shared lambda instance. The scope and back stack
 * entry are ignored.
 */
object ComposableSingletonsMainNavHostKt {

  // Content of the splash screen destination
  internal val splashDestinationContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
      { SplashScreen() }
}
