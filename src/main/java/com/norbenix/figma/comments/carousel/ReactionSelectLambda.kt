/*
 * Binds a comment to the reaction callback. A popover click supplies only the reaction and reaches
 * onEmojiClickedForComment without haptic feedback.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.reactions.SupportedReactions

internal class ReactionSelectLambda(
    private val onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
    private val comment: Comment,
) : (SupportedReactions.Reaction) -> Unit {
    override fun invoke(reaction: SupportedReactions.Reaction) {
        onEmojiClickedForComment(comment, reaction)
    }
}
