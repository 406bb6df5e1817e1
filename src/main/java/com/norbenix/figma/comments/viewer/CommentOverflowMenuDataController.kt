package com.norbenix.figma.comments.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.comments.carousel.CommentOverflowMenuBottomSheetConfig
import com.norbenix.figma.comments.models.CommentSurface
import com.norbenix.figma.comments.models.OnCommentOverflowMenuClosedEvent
import com.norbenix.figma.comments.repo.mutation.ToggleCommentReadMutationInput
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.models.MutationInputModels
import com.norbenix.figma.reactions.SupportedReactions

/**
 * Data and actions of the comment overflow menu for the comment in [config]. Mutations go through
 * the comment repo of the config's file and surface.
 */
class CommentOverflowMenuDataController(private val config: CommentOverflowMenuBottomSheetConfig) {

    private val comment = config.comment

    // A root comment has no root id of its own, so its id is the thread id.
    private val threadId = comment.rootCommentId ?: comment.id

    private val collectionRepo get() = CommentRepoProvider()[config.commentRepoConfig]

    /** Link to the comment's thread: the file or prototype URL with the thread id as fragment. */
    val commentLink: String
        get() {
            val path = when (config.commentRepoConfig.surface) {
                CommentSurface.FileSurface -> "file"
                CommentSurface.PrototypeSurface -> "proto"
            }
            return "$FIGMA_BASE_URL/$path/${config.commentRepoConfig.fileKey}#$threadId"
        }

    fun isRootComment(): LiveData<Boolean> = MutableLiveData(comment.rootCommentId == null)

    fun isUserAuthor(): LiveData<Boolean> = UserDataStore.currentUser.map { it.id == comment.author.id }

    fun isThreadRead(): LiveData<Boolean> = MutableLiveData(config.isThreadRead)

    /** Adds [reaction] to the comment, or removes it when the user has already reacted with it. */
    fun toggleReactionForComment(reaction: SupportedReactions.Reaction) {
        collectionRepo.reactToCommentMutationController.mutate(
            MutationInputModels.CommentReactionToggleInput(
                config.commentRepoConfig.fileKey,
                threadId,
                comment.id,
                reaction.emoji,
                config.commentRepoConfig.surface is CommentSurface.PrototypeSurface,
                !comment.reactions.userSelectedSet.contains(reaction.id)
            )
        )
    }

    /** Tells the listener that the menu closed to edit this comment. */
    fun startEditCommentOnMenuClosed() {
        onMenuClosed(OnCommentOverflowMenuClosedEvent.EditComment(comment))
    }

    fun onMenuClosed(onMenuClosedEvent: OnCommentOverflowMenuClosedEvent = OnCommentOverflowMenuClosedEvent.Closed) {
        config.menuListener.onOverflowMenuClosed(onMenuClosedEvent)
    }

    fun markCommentThreadAsRead() = setThreadReadStatus(true)

    fun markCommentThreadAsUnread() = setThreadReadStatus(false)

    private fun setThreadReadStatus(read: Boolean) {
        collectionRepo.toggleCommentReadStatusMutationController.mutate(
            ToggleCommentReadMutationInput(
                fileKey = config.commentRepoConfig.fileKey,
                threadId = threadId,
                targetReadStatus = read
            )
        )
    }
}
