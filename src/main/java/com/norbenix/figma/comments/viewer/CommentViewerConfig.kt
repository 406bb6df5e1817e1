package com.norbenix.figma.comments.viewer

/**
 * The mode the comment viewer is in: closed, viewing a thread, or composing, editing or
 * submitting a comment.
 */
sealed class CommentViewerConfig {
    object Closed : CommentViewerConfig()

    object ComposingNewComment : CommentViewerConfig()

    object ComposingCommentReply : CommentViewerConfig()

    object Submitting : CommentViewerConfig()

    /** Viewing a thread; [commentThreadId] is null when the thread is already current. */
    data class ViewingCommentThread(val commentThreadId: String? = null) : CommentViewerConfig()

    /** Editing the comment with [commentId]. */
    data class EditingComment(val commentId: String) : CommentViewerConfig()
}
