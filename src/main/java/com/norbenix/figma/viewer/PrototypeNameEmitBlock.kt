/*
 * Stores a prototype name, already split on " - " and run on the main dispatcher by
 * PrototypeNameCollector, into the sheet menu state through PrototypeNameUpdate.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.extensions.update
import kotlinx.coroutines.CoroutineScope

internal class PrototypeNameEmitBlock(
  private val result: List<String>,
  private val viewModel: PrototypeViewerViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (result.isNotEmpty()) {
      val first = result[0]
      // With a split limit of 2 the list holds one or two parts, so a name without " - " gives
      // null.
      val second = if (result.size == 2) {
        result[1]
      } else {
        null
      }
      viewModel._prototypeSheetMenuUIState.update { PrototypeNameUpdate(first, second)(it) }
    }
  }
}
