/*
 * Holds one action's icon and description values, optional toggled alternatives, a vibration flag
 * and a click callback.
 */
package com.norbenix.figma.compose.viewer

data class ActionBarAction(
  val drawable: Int,
  val toggledDrawable: Int? = null,
  val description: Int,
  val toggledDescription: Int? = null,
  val shouldVibrate: Boolean = true,
  val onClick: () -> Unit,
)
