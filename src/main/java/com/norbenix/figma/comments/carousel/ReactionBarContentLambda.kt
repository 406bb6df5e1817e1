/*
 * Renders a comment's reaction bar. It draws one reaction button for each reaction id that has at
 * least one reaction, ordered by the id's position in SupportedReactions.ids(), and then a popover
 * button. Reaction buttons route clicks through ReactionSelectHapticLambda, so each call is
 * wrapped in haptic feedback. The popover uses ReactionSelectLambda, which adds no haptics. Both
 * handlers pass the same comment to onEmojiClickedForComment.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.compose.designsystem.ui.UIReactionButton
import com.norbenix.figma.compose.designsystem.ui.UIReactionPopoverButton
import com.norbenix.figma.reactions.SupportedReactions
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

/**
 * The content of CommentThreadComposableComponent.CommentReactionBar: one button per reaction
 * with reactions left, then the popover button.
 */
@Composable
internal fun CommentReactionBarContent(
    reactionFrequencyMap: Map<Int, List<CommentReaction>>,
    userReactionSet: Set<Int>,
    haptic: HapticFeedback,
    onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
    comment: Comment,
) {
    // Position of each supported reaction id, used to order the reaction buttons
    val orderById: Map<Int, Int> =
        buildMap {
            // The index in ids() becomes the position. If an id appeared twice, the later index
            // would overwrite the earlier one.
            SupportedReactions.ids().withIndex().forEach {
                put(key = it.value, value = it.index)
            }
        }
    val comparator: Comparator<Int> = naturalOrder()
    // An id missing from orderById gets a null position, and nullsLast sorts it after every
    // supported id. For example, with three ids listed at positions 0, 1 and 2, an unlisted key
    // comes fourth. sortedWith is stable, so unlisted keys keep the map's order among themselves.
    val orderedPairs =
        reactionFrequencyMap.toList().sortedWith(
            ReactionOrderComparator(
                comparator = nullsLast(comparator),
                orderById = orderById,
            ),
        )
    for (pair in orderedPairs) {
        val reactionKey = pair.first
        val commentReactionList = pair.second
        // A key with an empty list draws no button.
        if (commentReactionList.isNotEmpty()) {
            // An unmatched id falls back to REACTION_UNKNOWN. Selection is then checked against
            // that reaction's id rather than the raw key.
            val reactionValue = SupportedReactions.Reaction.values().find { it.id == reactionKey } ?: SupportedReactions.Reaction.REACTION_UNKNOWN
            UIReactionButton(
                reaction = reactionValue,
                selected = userReactionSet.contains(reactionValue.id),
                count = commentReactionList.size,
                onClick = ReactionSelectHapticLambda(
                    haptic = haptic,
                    onEmojiClickedForComment = onEmojiClickedForComment,
                    comment = comment,
                ),
            )
        }
    }
    // Always drawn, even when no reaction button is.
    UIReactionPopoverButton(
        selectedReactions = userReactionSet,
        onClick = ReactionSelectLambda(
            onEmojiClickedForComment = onEmojiClickedForComment,
            comment = comment,
        ),
    )
}
