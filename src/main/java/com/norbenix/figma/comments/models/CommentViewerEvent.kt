package com.norbenix.figma.comments.models

/**
 * Events handled by [CommentViewerService].
 */
sealed class CommentViewerEvent {
  /** Open an existing comment thread. */
  class OpenCommentViewer(
    val config: CommentRepoConfig,
    val rootCommentId: String,
    val onOpenAction: OpenCommentViewerAction = OpenCommentViewerAction.Noop
  ) : CommentViewerEvent()

  /** Compose a new comment. */
  class ComposeNewComment(
    val config: CommentRepoConfig,
    val positionX: Double,
    val positionY: Double
  ) : CommentViewerEvent()

  /**
   * Closes the current viewer.
   *
   * @param checkForDraftComment indicates if we should check for saved comment draft for the open viewer
   */
  class CloseCommentViewer(val checkForDraftComment: Boolean = false) : CommentViewerEvent()
}
