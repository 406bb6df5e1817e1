package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal class SetFlowUpdate(
  private val id: String,
) : suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  /**
   * The given id is stored as currentFlowId; nothing else changes.
   */
  override suspend fun invoke(copy: PrototypeSheetMenuUIState): PrototypeSheetMenuUIState =
      copy.copy(currentFlowId = id)
}
