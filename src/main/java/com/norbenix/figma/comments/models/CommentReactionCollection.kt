package com.norbenix.figma.comments.models

/* All of the reactions on one comment */
data class CommentReactionCollection(
    val reactionFrequencyMap: Map<Int, List<CommentReaction>>,
    val userSelectedSet: Set<Int>,
    val optimisticReactionId: String? = null,
)
