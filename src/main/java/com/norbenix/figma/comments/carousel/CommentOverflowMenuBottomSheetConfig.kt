package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentRepoConfig
import com.norbenix.figma.comments.viewer.OverflowMenuListener

/**
 * Contains all of the info necessary to build the bottom sheet carousel menu.
 */
data class CommentOverflowMenuBottomSheetConfig(
    val comment: Comment,
    val commentRepoConfig: CommentRepoConfig,
    val menuListener: OverflowMenuListener,
    val isThreadRead: Boolean = false
)
