/*
 * Writes each starting-point response into the view model's sheet menu state: the active flow's
 * name and id, plus the full flow list.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.viewer.FlowItem
import com.norbenix.figma.extensions.update
import com.norbenix.figma.model.StartingPointsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.collections.immutable.toImmutableList

internal class StartingPointsCollector(private val viewModel: PrototypeViewerViewModel) :
  FlowCollector<StartingPointsResponse?> {
  override suspend fun emit(response: StartingPointsResponse?) {
    // This is null when the response, its list or a matching id is missing; with duplicate ids,
    // the first match wins.
    val flowName =
      response?.startingPoints
        ?.find { it.id == response?.activeStartingPointNodeId }
        ?.name

    val flows = mutableListOf<FlowItem>()
    // A null response or list leaves this empty, which clears the menu's flow list.
    response?.startingPoints?.forEach {
      flows.add(FlowItem(it.name, it.description, it.id))
    }
    viewModel._prototypeSheetMenuUIState
      .update {
        it.copy(
          currentFlowName = flowName,
          currentFlowId = response?.activeStartingPointNodeId,
          flowList = flows.toImmutableList(),
        )
      }
  }
}
