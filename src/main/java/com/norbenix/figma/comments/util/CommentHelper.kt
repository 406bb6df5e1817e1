/*
 * Turns network thread data into a CommentThread, with the root comment first and then the
 * replies, and checks it. An invalid thread throws in debug builds, but other builds only report
 * it to Sentry and still return it.
 */
package com.norbenix.figma.comments.util

import com.norbenix.figma.comments.models.CommentThread
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.network.models.CommentThreadData

import io.sentry.Sentry

/**
 * Helper for comment related calculations
 */
object CommentHelper {
  fun createCommentThread(threadData: CommentThreadData): CommentThread {
    val root = threadData.rootComment
    val comments = threadData.replies.toMutableList().apply {
      // Index 0 puts the root ahead of the replies, so comments[0] below names it.
      add(0, root)
    }.map { it.toComment() }

    val commentThread = CommentThread(
      comments,
      threadData.isRead,
      threadData.isResolved
    )

    // Verify that the thread is valid.
    if (!commentThread.isValid()) {
      val e = IllegalStateException(
        "comment thread was not valid, with root comment: ${comments[0]}"
      )
      if (BuildGatingUtil.isDebugBuild()) {
        throw e
      } else {
        Sentry.captureException(e)
      }
    }
    return commentThread
  }
}
