package com.norbenix.figma.comments.models

/**
 * Illegal states thrown by CommentViewer.
 */
sealed class CommentViewerException(reason: String) : IllegalStateException(reason) {
  /** Errors when attempting to find a specific [CommentThread]. */
  sealed class CommentThreadNotFoundException(reason: String) : CommentViewerException(reason) {
    /**
     * Holds no id because none was set.
     */
    class RootCommentIdWasNullException : CommentThreadNotFoundException("Root comment id was not set")
    /**
     * Keeps the id that was absent from the collection.
     */
    class RootCommentIdNotFoundException(val rootCommentId: String) :
      CommentThreadNotFoundException("Root comment id was not found within collection")
  }
}
