package com.norbenix.figma.comments.models

import androidx.annotation.StringRes

/** Optional actions to be triggered when a comment viewer is open. */
sealed class OpenCommentViewerAction {
  /**
   * Default onOpenAction for OpenCommentViewer; nothing extra runs on open.
   */
  object Noop : OpenCommentViewerAction()

  // Marks a comment thread as unresolved.
  object MarkThreadAsUnresolved : OpenCommentViewerAction()

  // Offers a snackbar whose action links back to the thread.
  data class ShowLinkToThreadSnackbar(@StringRes val message: Int, val threadId: String) : OpenCommentViewerAction()
}
