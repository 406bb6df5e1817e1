/*
 * Stores each emitted thread id in the view model's UI state and marks the thread as ready.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.extensions.update
import kotlinx.coroutines.flow.FlowCollector

internal class ThreadIdCollector(private val viewModel: PrototypeViewerViewModel) :
  FlowCollector<String> {
  override suspend fun emit(value: String) =
    viewModel._uiState.update { it.copy(threadId = value, isThreadReady = true) }
}
