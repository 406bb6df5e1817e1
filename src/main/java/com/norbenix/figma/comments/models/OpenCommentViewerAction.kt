package com.norbenix.figma.comments.models

/** Optional actions to be triggered when a comment viewer is open. */
sealed class OpenCommentViewerAction {
  /**
   * Default onOpenAction for OpenCommentViewer; nothing extra runs on open.
   */
  object Noop : OpenCommentViewerAction()

  // Marks a comment thread as unresolved.
  object MarkThreadAsUnresolved : OpenCommentViewerAction()
}
