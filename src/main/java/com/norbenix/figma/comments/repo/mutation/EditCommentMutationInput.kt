/*
 * Inputs shared by the API call and every edit transaction; rootCommentId travels separately from
 * commentKey.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.models.CommentEditPayload

data class EditCommentMutationInput(
    val commentKey: CommentKey,
    val rootCommentId: String,
    val messagePayload: CommentEditPayload
)
