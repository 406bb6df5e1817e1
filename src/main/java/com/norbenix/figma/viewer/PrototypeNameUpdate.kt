/*
 * Copies a menu state, replacing its prototype and page names with the two given when built.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

internal class PrototypeNameUpdate(private val prototypeName: String?, private val pageName: String?) :
  suspend (PrototypeSheetMenuUIState) -> PrototypeSheetMenuUIState {
  /**
   * Null names are copied as given and clear any earlier value.
   */
  override suspend fun invoke(
    state: PrototypeSheetMenuUIState,
  ) = state.copy(prototypeName = prototypeName, pageName = pageName)
}
