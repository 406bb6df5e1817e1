/*
 * Turns a sheet menu state into a copy that shows the flow list screen and keeps every other
 * field.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuScreen
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal object ChooseFlowUpdate : suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  override suspend fun invoke(
    state: PrototypeSheetMenuUIState,
  ) = state.copy(menuScreen = PrototypeSheetMenuScreen.FLOW_LIST)
}
