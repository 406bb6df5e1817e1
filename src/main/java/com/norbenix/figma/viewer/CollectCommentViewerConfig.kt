/*
 * Enables the back-press callback whenever the comment viewer config is not Closed; collecting
 * suspends until the caller's coroutine is cancelled.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.comments.viewer.CommentViewerConfig

internal suspend fun collectCommentViewerConfig(
    activity: PrototypeViewerActivity,
    callback: PrototypeViewerBackPressedCallback,
) {
    activity.commentViewModel.commentViewerConfig.collect { config ->
        callback.isEnabled = config != CommentViewerConfig.Closed
    }
}
