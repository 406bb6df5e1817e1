/*
 * Sends a tap on a comment's header icon to the matching callback. The two thread-state icons both
 * call the resolve callback with the comment id, the more-options icon passes the whole comment,
 * and any other icon is ignored.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.carousel.CommentThreadComposableComponent.CommentHeaderIcon
import com.norbenix.figma.comments.models.Comment

internal class CommentHeaderIconHandler(private val onResolveThreadTapped: (String, Boolean) -> Unit, private val onMoreTapped: (Comment) -> Unit) : (CommentHeaderIcon, Comment) -> Unit {
    override fun invoke(commentHeaderIcon: CommentHeaderIcon, comment: Comment) {
        when (commentHeaderIcon) {
            CommentHeaderIcon.UNRESOLVED_THREAD -> {
                // An unresolved icon passes false and a resolved icon passes true.
                onResolveThreadTapped(comment.id, false)
            }

            CommentHeaderIcon.RESOLVED_THREAD -> {
                onResolveThreadTapped(comment.id, true)
            }

            CommentHeaderIcon.MORE_OPTIONS -> {
                onMoreTapped(comment)
            }

            else -> {}
        }
    }
}
