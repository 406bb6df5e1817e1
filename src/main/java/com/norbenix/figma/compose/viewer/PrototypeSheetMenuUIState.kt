/*
 * Holds the display state of a prototype viewer's bottom-sheet menu. By default the sheet is
 * hidden on the options screen, with hotspots enabled and comments visible.
 */
package com.norbenix.figma.compose.viewer

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Every field has a default, so an empty constructor gives a valid state, and flowList starts as
 * an empty immutable list rather than null.
 */
data class PrototypeSheetMenuUIState(
  val showSheet: Boolean = false,
  val currentFlowName: String? = null,
  val currentFlowId: String? = null,
  val isRestartable: Boolean = true,
  val hotspotsEnabled: Boolean = true,
  val commentsVisible: Boolean? = true,
  val prototypeName: String? = null,
  val pageName: String? = null,
  val menuScreen: PrototypeSheetMenuScreen = PrototypeSheetMenuScreen.OPTIONS,
  val flowList: ImmutableList<FlowItem> = emptyList<FlowItem>().toImmutableList()
)
