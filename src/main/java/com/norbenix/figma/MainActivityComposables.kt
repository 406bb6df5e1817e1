/*
 * Holds a composable lambda that shows the empty home loading screen.
 */
package com.norbenix.figma

import androidx.compose.runtime.Composable

import com.norbenix.figma.home.EmptyLoadingScreen

val homeLoadingContent = @Composable {
  EmptyLoadingScreen()
}
