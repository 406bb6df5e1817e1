// Stand-in for the composition local of the vendored com.github.pelmetia.compose library, which no
// registry serves: the BackPressHandler that Routers below it register their back stacks with.
package com.github.pelmetia.compose.backpress

import androidx.compose.runtime.staticCompositionLocalOf

val localBackPressHandler = staticCompositionLocalOf { BackPressHandler() }
