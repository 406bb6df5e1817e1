package com.norbenix.figma.comments.models

data class CommentThread(
    val comments: List<Comment>,
    val isReadByUser: Boolean,
    val isResolved: Boolean,
    val optimisticState: CommentThreadOptimisticState? = null
) {
    /**
     * Throws if comments is empty; check isValid first.
     */
    val rootCommentId: String
        get() = comments[0].id

    fun isValid(): Boolean {
        if (comments.isEmpty()) {
            return false
        }
        // The first comment must be the root, which has no root id.
        if (comments[0].rootCommentId != null) {
            return false
        }

        // Check that all rootCommentIds are the same
        val rootCommentIdsInComments = comments.mapNotNull { it.rootCommentId }.toSet()
        if (rootCommentIdsInComments.size > 1) {
            return false
        }

        // Check that the rootCommentId matches the first comment id
        if (rootCommentIdsInComments.size == 1 && rootCommentIdsInComments.first() != rootCommentId) {
            return false
        }

        // Nothing references a root, so the thread may hold only that root comment.
        if (rootCommentIdsInComments.isEmpty() && comments.size != 1) {
            return false
        }
        // Every comment id must be unique
        val commentIds = comments.map { it.id }.toSet()
        return commentIds.size == comments.size
    }
}
