/*
 * Maps the thread collection and a selected root comment id to a UI state for the thread viewer
 * sheet. The result is an error when no id is given or the thread was deleted, loading when the
 * thread is not yet known, and otherwise success with the thread and a composer built from its
 * first comment.
 */
package com.norbenix.figma.comments.util

import com.norbenix.figma.comments.models.CommentComposerModel
import com.norbenix.figma.comments.models.CommentThreadCollection
import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel

/**
 * Converts UI state from the ViewModel to [CommentThreadViewerUIModel] used by the [CommentThreadViewerSheet].
 */
internal object CommentThreadSheetDataConverter {
    fun convert(
        commentThreadCollection: CommentThreadCollection,
        rootCommentId: String?,
    ): UiModel<CommentThreadViewerUIModel> {
        if (rootCommentId == null) {
            return UiModel.Error(
                e = CommentViewerException.CommentThreadNotFoundException.RootCommentIdWasNullException(),
            )
        }
        val commentCardGroups = commentThreadCollection.threadMap[rootCommentId]
        return if (commentCardGroups == null) {
            // A missing thread that was not deleted is treated as not yet loaded, so the sheet
            // shows loading rather than an error.
            if (commentThreadCollection.deletedThreads.contains(rootCommentId)) {
                UiModel.Error(
                    e = CommentViewerException.CommentThreadNotFoundException.RootCommentIdNotFoundException(rootCommentId),
                )
            } else {
                UiModel.Loading()
            }
        } else {
            // first() requires the thread to hold at least one comment.
            UiModel.Success(
                result = CommentThreadViewerUIModel(
                    commentThread = commentCardGroups,
                    composerModel = CommentComposerModel(commentCardGroups.comments.first()),
                ),
            )
        }
    }
}
