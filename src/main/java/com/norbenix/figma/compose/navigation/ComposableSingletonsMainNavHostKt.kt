package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.splash.SplashScreen

/**
 * Holds the splash destination's content as one shared lambda instance. The scope and back stack
 * entry are ignored, and SplashScreen always receives 0 as its changed argument.
 */
object `ComposableSingletons$MainNavHostKt` {

  // Content of the splash screen destination
  internal val lambda_1: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          -188887287,
          false
      ) { scope: AnimatedVisibilityScope, entry: NavBackStackEntry, composer: Composer,
        changed: Int ->
        SplashScreen(composer, 0)
      } as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
}
