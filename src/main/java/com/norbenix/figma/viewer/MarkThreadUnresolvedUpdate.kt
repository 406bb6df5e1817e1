/*
 * Returns a copy of the viewer state with the action dialog cleared and loading stopped.
 */
package com.norbenix.figma.viewer

internal class MarkThreadUnresolvedUpdate : suspend (PrototypeViewerUIState) -> PrototypeViewerUIState
    {
  override suspend fun invoke(copy: PrototypeViewerUIState): PrototypeViewerUIState =
      copy.copy(actionStateDialogType = null, isLoading = false)
}
