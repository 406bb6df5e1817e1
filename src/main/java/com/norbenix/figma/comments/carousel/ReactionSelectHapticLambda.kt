/*
 * Turns the two-argument reaction callback into a one-argument click handler for a reaction
 * button. It binds the comment and wraps the call in HapticsUtil's
 * performHapticFeedbackWithAction.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.util.HapticsUtil

internal class ReactionSelectHapticLambda(
    private val haptic: HapticFeedback,
    private val onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
    private val comment: Comment,
) : (SupportedReactions.Reaction) -> Unit {
    override fun invoke(reactionId: SupportedReactions.Reaction) {
        // Uses the default haptic feedback type
        with(HapticsUtil) {
            haptic.performHapticFeedbackWithAction {
                // The callback runs inside the action block handed to HapticsUtil.
                onEmojiClickedForComment(comment, reactionId)
            }
        }
    }
}
