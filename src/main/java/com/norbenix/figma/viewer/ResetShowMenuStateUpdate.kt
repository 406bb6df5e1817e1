/*
 * Only hides the menu sheet, keeping the current menu screen and every other field as it is.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal class ResetShowMenuStateUpdate :
  suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  override suspend fun invoke(copy: PrototypeSheetMenuUIState): PrototypeSheetMenuUIState =
      copy.copy(showSheet = false)
}
