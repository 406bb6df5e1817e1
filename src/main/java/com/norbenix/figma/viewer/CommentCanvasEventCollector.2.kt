package com.norbenix.figma.viewer

import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.update
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentCanvasEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class CommentCanvasEventCollector(private val viewModel: PrototypeViewerViewModel) :
  FlowCollector<CommentCanvasEvent> {
  override suspend fun emit(
    event: CommentCanvasEvent,
  ) {
    // With the comment feature off, every event is dropped, visibility updates included.
    if (!ExperimentConfig.isCommentFeatureEnabled()()) return
    when (event) {
      is CommentCanvasEvent.RequestToAddDraftCommentPin -> {
        // Pin requests act only when comments mode is exactly true; null counts as off.
        if (viewModel.commentsMode.value != true) return
        // Without a config no draft can be composed, so the tap is ignored.
        val config = viewModel.config ?: return
        viewModel._commentViewerEvent.emit(
          CommentViewerEvent.ComposeNewComment(
            config = config,
            commentPositionX = event.positionX,
            commentPositionY = event.positionY,
          ),
        )
      }

      is CommentCanvasEvent.RequestToDeselectCommentPin -> {
        if (viewModel.commentsMode.value != true) return
        viewModel._commentViewerEvent.emit(
          CommentViewerEvent.CloseCommentViewer(isTapOutsideClicked = true),
        )
      }

      is CommentCanvasEvent.CommentVisibilityUpdated -> {
        // Comments mode and the menu's visibility flag are set together on the main dispatcher.
        withContext(Dispatchers.Main) {
          viewModel.commentsMode.value = event.visible
          viewModel._prototypeSheetMenuUIState.update {
            it.copy(
              isCommentVisible = event.visible,
            )
          }
        }
      }

      is CommentCanvasEvent.RequestToSelectCommentPin -> {
        if (viewModel.commentsMode.value != true) return
        viewModel.openCommentViewer(commentThreadId = event.commentThreadId)
      }

      else -> {
        // Not handled here
      }
    }
  }
}
