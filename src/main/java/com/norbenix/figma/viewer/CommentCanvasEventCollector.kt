/*
 * Two FlowCollector classes turn comment canvas events from the web view into comment viewer
 * actions, one for the file viewer view model and one for the prototype viewer view model. Both
 * ignore every event while the comment experiment is off. Three of the four handled event kinds
 * also require comments mode to be on. Add, deselect and select requests become CommentViewerEvent
 * emissions or openCommentViewer calls. Visibility updates are the only events here that set
 * comments mode, so they control whether the other three have any effect.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.update
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentCanvasEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class CommentCanvasEventCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<CommentCanvasEvent> {
    override suspend fun emit(event: CommentCanvasEvent) {
        // With the comment feature off, every canvas event is dropped.
        if (!ExperimentConfig.isCommentFeatureEnabled()) return
        when (event) {
            is CommentCanvasEvent.RequestToAddDraftCommentPin -> {
                // The check is != true, so a null commentsMode blocks the request just as false
                // does.
                if (viewModel.commentsMode.value != true) return

                // Without a current config no draft is composed, and the event is dropped
                // silently.
                val config = viewModel.currentConfig.value ?: return

                viewModel._commentViewerEvent.emit(
                    CommentViewerEvent.ComposeNewComment(
                        config = config,
                        positionX = event.positionX,
                        positionY = event.positionY
                    )
                )
            }
            is CommentCanvasEvent.RequestToDeselectCommentPin -> {
                if (viewModel.commentsMode.value != true) return

                // The true argument is checkForDraftComment, as the prototype collector below
                // names it.
                viewModel._commentViewerEvent.emit(
                    CommentViewerEvent.CloseCommentViewer(true)
                )
            }
            is CommentCanvasEvent.CommentVisibilityUpdated -> {
                // This is the only branch that writes commentsMode, and it makes the write on the
                // main dispatcher. The gating branches read it on the caller's context.
                withContext(Dispatchers.Main) {
                    viewModel.commentsMode.value = event.visible
                }
            }
            is CommentCanvasEvent.RequestToSelectCommentPin -> {
                if (viewModel.commentsMode.value != true) return
                viewModel.openCommentViewer(event.commentThreadId)
            }
            else -> {
                /* no op */
            }
        }
    }
}

internal class PrototypeCommentCanvasEventCollector(private val viewModel: PrototypeViewerViewModel) :
  FlowCollector<CommentCanvasEvent> {
  override suspend fun emit(
    event: CommentCanvasEvent,
  ) {
    if (!ExperimentConfig.isCommentFeatureEnabled()) return
    when (event) {
      is CommentCanvasEvent.RequestToAddDraftCommentPin -> {
        if (viewModel.commentsMode.value != true) return
        // Unlike the file viewer collector, the config is read directly from viewModel.config, not
        // through a .value.
        val config = viewModel.config ?: return
        viewModel._commentViewerEvent.emit(
          CommentViewerEvent.ComposeNewComment(
            config = config,
            positionX = event.positionX,
            positionY = event.positionY,
          ),
        )
      }

      is CommentCanvasEvent.RequestToDeselectCommentPin -> {
        if (viewModel.commentsMode.value != true) return
        viewModel._commentViewerEvent.emit(
          CommentViewerEvent.CloseCommentViewer(checkForDraftComment = true),
        )
      }

      is CommentCanvasEvent.CommentVisibilityUpdated -> {
        withContext(Dispatchers.Main) {
          viewModel.commentsMode.value = event.visible
          // The sheet menu's commentsVisible flag is copied from the same event, so the menu
          // matches comments mode.
          viewModel._prototypeSheetMenuUIState.update {
            it.copy(
              commentsVisible = event.visible,
            )
          }
        }
      }

      is CommentCanvasEvent.RequestToSelectCommentPin -> {
        if (viewModel.commentsMode.value != true) return
        viewModel.openCommentViewer(threadId = event.commentThreadId)
      }

      else -> {
        // Not handled here
      }
    }
  }
}
