/*
 * Holds one comment's author, creation time, reactions and message parts, with optional root, page
 * and order ids and an optimistic state that defaults to null.
 */
package com.norbenix.figma.comments.models

import java.time.LocalDateTime

/**
 * App layer data object for representing comments / threads.
 */
data class Comment(
    val id: String,
    val author: CommentUser,
    val createdAt: LocalDateTime,
    val reactions: CommentReactionCollection,
    val message: List<CommentContent>,
    val rootCommentId: String?,
    val pageId: String?,
    val orderId: Int?,
    val optimisticState: CommentOptimisticState? = null,
)

/**
 * True when the part's styles hold ORDERED_LIST or UNORDERED_LIST; BOLD alone or an empty style
 * list gives false.
 */
val CommentContent.isListStyle: Boolean
    get() =
        styles.contains(CommentContentTextStyle.ORDERED_LIST) ||
            styles.contains(CommentContentTextStyle.UNORDERED_LIST)
