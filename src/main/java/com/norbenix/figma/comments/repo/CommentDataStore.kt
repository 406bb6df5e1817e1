package com.norbenix.figma.comments.repo

import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.comments.models.CommentReactionCollection
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.reactions.SupportedReactions

import java.util.UUID

/**
 * Returns the id of the current user's removed reaction for this emoji, or an empty id if they had
 * none, together with a new collection. The receiver is left unchanged.
 */
private fun CommentReactionCollection.unselect(reactionType: SupportedReactions.Reaction): Pair<String, CommentReactionCollection> {
    val selections = this.userSelectedSet.toHashSet()
    selections.remove(reactionType.id)
    // Throws if there is no current user.
    val user = UserDataStore.currentUser.value!!
    val updatedFrequencyMap = HashMap(this.reactionFrequencyMap)

    val updatedFrequencySet = updatedFrequencyMap[reactionType.id]?.filterNot {
        it.emoji.contentEquals(reactionType.emoji) && it.user.id.contentEquals(user.id)
    }
    val priorId =
        this.reactionFrequencyMap[reactionType.id]?.firstOrNull {
            it.user.id.contentEquals(user.id) && it.emoji.contentEquals(
                reactionType.emoji
            )
        }?.id
            ?: ""
    updatedFrequencyMap[reactionType.id] = updatedFrequencySet
    return Pair(priorId, CommentReactionCollection(updatedFrequencyMap, selections))
}

/**
 * priorReactionId lets a re-selection keep an earlier id, such as the one returned by unselect.
 * Otherwise a random UUID is used.
 */
private fun CommentReactionCollection.select(
    reactionType: SupportedReactions.Reaction,
    priorReactionId: String? = null
): Pair<String, CommentReactionCollection> {
    //If the user already has selected, then no-op.
    val user = UserDataStore.currentUser.value!!
    val selections = this.userSelectedSet.toHashSet()
    // If the reaction is already selected and the user has an entry under it, the existing id and
    // this same collection are returned. If there is no entry, a new reaction is appended.
    if (selections.contains(reactionType.id)) {
        reactionFrequencyMap[reactionType.id]?.firstOrNull { it.user.id.contentEquals(user.id) }?.id?.let { id ->
            return Pair(
                id, this
            )
        }
    }
    //Otherwise, select and increment
    selections.add(reactionType.id)
    val updatedFrequencyMap = HashMap(this.reactionFrequencyMap)
    val newReaction = CommentReaction(
        priorReactionId
            ?: UUID.randomUUID().toString(),
        reactionType.emoji,
        CommentUser(user.id, user.handle, user.imageUrl)
    )
    // The new reaction goes after any existing reactions of this type.
    val updatedList = mutableListOf<CommentReaction>().apply {
        updatedFrequencyMap[reactionType.id]?.let {
            addAll(it)
        }
        add(newReaction)
    }
    updatedFrequencyMap[reactionType.id] = updatedList
    return Pair(newReaction.id, CommentReactionCollection(updatedFrequencyMap, selections))
}
