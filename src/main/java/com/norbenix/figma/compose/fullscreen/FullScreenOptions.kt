/*
 * Bundles four independent boolean flags, each false by default, for
 * FullScreenOptionsProcessor.process.
 */
package com.norbenix.figma.compose.fullscreen

data class FullScreenOptions(
    val enableRotation: Boolean = false,
    val hideSystemAndStatusNav: Boolean = false,
    val hideAppBottomNavBar: Boolean = false,
    val enableAlwaysOnScreen: Boolean = false
)
