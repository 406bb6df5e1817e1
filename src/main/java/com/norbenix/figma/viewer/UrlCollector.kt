/*
 * Passes each emitted URL to the view model's updateNodeIdForUrl, one at a time.
 */
package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

internal class UrlCollector(
  private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    viewModel.updateNodeIdForUrl(value)
  }
}
