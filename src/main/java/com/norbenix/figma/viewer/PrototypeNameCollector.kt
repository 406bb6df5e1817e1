package com.norbenix.figma.viewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PrototypeNameCollector(
  private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // At most two parts: the text before the first " - " and everything after it.
    val split = value.split(" - ", limit = 2)
    // The update runs on the main dispatcher, whatever thread collects the flow.
    withContext(Dispatchers.Main, PrototypeNameEmitBlock(split, viewModel))
  }
}
