/*
 * Returns a copy of the sheet menu state with isRestartable set to the flag given at construction.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal class RestartableStateUpdate(
  private val restartable: Boolean,
) : suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  override suspend fun invoke(it: PrototypeSheetMenuUIState): PrototypeSheetMenuUIState =
      it.copy(isRestartable = restartable)
}
