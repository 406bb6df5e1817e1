@file:JvmName("SubscriptionsKt")

package com.norbenix.figma.comments.repo.network

import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionImpl

/**
 * The comment thread LiveGraph subscription definition.
 */
val CommentThreadSubscription =
  LiveGraphSubscriptionImpl<CommentKey, CommentThreadPayload, CommentThreadPayload>(
      subscribeCall = { client, key ->
        client.subCommentThread(
            fileKey = key.fileKey,
            rootId = key.commentId,
        )
      },
      unsubscribeCall = { client, key ->
        client.unsubCommentThread(
            fileKey = key.fileKey,
            rootId = key.commentId,
        )
      },
      responseAdapter = MOSHI.adapter(CommentThreadPayload::class.java),
      responseToOutputConverter = { it },
  )
