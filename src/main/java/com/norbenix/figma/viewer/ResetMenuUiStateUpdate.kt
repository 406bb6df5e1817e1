/*
 * Hides the menu sheet and puts it back on the options screen, so it opens there next time; other
 * fields stay unchanged.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuScreen
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal class ResetMenuUiStateUpdate :
  suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  override suspend fun invoke(copy: PrototypeSheetMenuUIState): PrototypeSheetMenuUIState =
      copy.copy(menuScreen = PrototypeSheetMenuScreen.OPTIONS, showSheet = false)
}
