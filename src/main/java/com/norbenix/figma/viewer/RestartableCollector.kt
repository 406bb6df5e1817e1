/*
 * Each emitted value starts collecting the connector's restartable flow through
 * RestartableBooleanCollector, and the emitted value itself is ignored.
 */
package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

internal class RestartableCollector(
  private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // Collecting a SharedFlow never completes normally.
    viewModel.webViewConnector.isRestartable.collect(RestartableBooleanCollector(viewModel))
  }
}
