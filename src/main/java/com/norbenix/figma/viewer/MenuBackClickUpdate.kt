package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuScreen
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

/**
 * Going back returns to the options screen; showSheet and other fields stay unchanged.
 */
internal class MenuBackClickUpdate :
  suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  override suspend fun invoke(copy: PrototypeSheetMenuUIState): PrototypeSheetMenuUIState =
      copy.copy(menuScreen = PrototypeSheetMenuScreen.OPTIONS)
}
