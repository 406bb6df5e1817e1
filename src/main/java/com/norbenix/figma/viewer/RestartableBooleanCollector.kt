/*
 * Copies each non-null restartable flag from the connector into the sheet menu state; a null
 * leaves the state untouched.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.extensions.update
import kotlinx.coroutines.flow.FlowCollector

internal class RestartableBooleanCollector(
  private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<Boolean?> {
  override suspend fun emit(value: Boolean?) {
    if (value != null) {
      viewModel._prototypeSheetMenuUIState.update { RestartableStateUpdate(value)(it) }
    }
  }
}
