/*
 * Lists two internal swipe directions: Down and Initial.
 */
package com.norbenix.figma.compose.designsystem.ui.snackbar

internal enum class SwipeDirection {
  Down,
  Initial,
}
