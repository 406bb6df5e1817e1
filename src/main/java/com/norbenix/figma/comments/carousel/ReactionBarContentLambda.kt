package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.compose.designsystem.ui.UIReactionButton
import com.norbenix.figma.compose.designsystem.ui.UIReactionPopoverButton
import com.norbenix.figma.reactions.SupportedReactions
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

private class ReactionBarContentLambda(
    private val reactionFrequencyMap: Map<Int, List<CommentReaction>>,
    private val userReactionSet: Set<Int>,
    private val haptic: HapticFeedback,
    private val onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
    private val comment: Comment,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs are unchanged and the composer allows skipping
        if (((changed and 11) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -394437058,
                    changed,
                    -1,
                    "com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentReactionBar.<anonymous> (CommentThreadComposableComponent.kt:307)",
                )
            }

            // Position of each supported reaction id, used to order the reaction buttons
            val orderById: Map<Int, Int> =
                buildMap {
                    // An id's index in SupportedReactions.ids() becomes its sort position; a
                    // repeated id keeps its last index.
                    SupportedReactions.ids().withIndex().forEach {
                        put(key = it.value, value = it.index)
                    }
                }
            val comparator: Comparator<Int> = naturalOrder()
            // nullsLast puts unsupported ids after all supported ones. The sort is stable, so
            // those keep map order. Example: ids() = [5, 2] and keys 2, 9, 5 give 5, 2, 9.
            val orderedPairs =
                reactionFrequencyMap.toList().sortedWith(
                    ReactionOrderComparator(
                        comparator = nullsLast(comparator),
                        orderById = orderById,
                    ),
                )
            composer.startReplaceableGroup(-1751378262)
            for (pair in orderedPairs) {
                val reactionKey = pair.first
                val commentReactionList = pair.second

                // Ids with no reactions left get no button.
                if (commentReactionList.isNotEmpty()) {
                    // Unknown ids fall back to REACTION_UNKNOWN, and userReacted is then checked
                    // against that fallback's id rather than the key.
                    val reactionValue = SupportedReactions.Reaction.values().find { it.id == reactionKey } ?: SupportedReactions.Reaction.REACTION_UNKNOWN
                    UIReactionButton(
                        reaction = reactionValue,
                        userReacted = userReactionSet.contains(reactionValue.id),
                        reactionCount = commentReactionList.size,
                        onClick = ReactionSelectHapticLambda(
                            haptic = haptic,
                            onEmojiClickedForComment = onEmojiClickedForComment,
                            comment = comment,
                        ),
                        composer = composer,
                        changed = 0,
                    )
                }
            }
            composer.endReplaceableGroup()
            // The popover button is always drawn after the counted buttons, even when none are
            // shown.
            UIReactionPopoverButton(
                reactionsList = userReactionSet,
                onReactionEmojiSelected = ReactionSelectLambda(
                    onEmojiClickedForComment = onEmojiClickedForComment,
                    comment = comment,
                ),
                composer = composer,
                changed = 64,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Inputs are unchanged, so the previously emitted content is kept.
            composer.skipToGroupEnd()
        }
    }
}
