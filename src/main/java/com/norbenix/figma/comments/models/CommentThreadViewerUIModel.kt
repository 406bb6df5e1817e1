package com.norbenix.figma.comments.models

/**
 * View state used to coordinate rendering of the content in [CommentThreadViewerComponent].
 */
data class CommentThreadViewerUIModel(
  val commentThread: CommentThread,
  val composerModel: CommentComposerModel,
)
