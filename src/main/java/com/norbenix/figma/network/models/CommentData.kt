/*
 * Holds one comment as decoded from a network response and turns it into the app's Comment model.
 * toComment builds the message from stylized parts only when the rich-text experiment flag is on
 * and the stylized list has at least one entry. Otherwise it uses the required plain messageMeta
 * list. It parses the createdAt string into a timestamp, passes parentId through as rootCommentId,
 * and takes pageId from clientMeta, which gives null when clientMeta is null.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.comments.models.CanonicalCommentProvider
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.network.api.ResponseDataConverter
import com.norbenix.figma.util.DateTimeUtil
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentData(
    val id: String,
    val createdAt: String,
    val user: CommentUserData,
    val messageMeta: List<CommentSubscriptionMessageMetaData>,
    val messageMetaStylized: List<CommentSubscriptionMessageStylizedMetaData>?,
    val reactions: List<CommentReactionData>?,
    val orderId: Int?,
    val parentId: String?,
    val clientMeta: CommentClientMetaData?,
) : CanonicalCommentProvider {
    override fun toComment(): Comment {
        // Rich text content is used only when enabled and present; otherwise plain message meta
        val messageContent =
            if (ExperimentConfig.isRichTextCommentEnabled() && !messageMetaStylized.isNullOrEmpty()) {
                // Safe to use without a null check because isNullOrEmpty returned false; an empty
                // stylized list falls back to messageMeta rather than yielding an empty message.
                messageMetaStylized.map { it.toCommentContent() }
            } else {
                messageMeta.map { it.toCommentContent() }
            }
        return Comment(
            id = id,
            author = user.toCommentUser(),
            createdAt = DateTimeUtil.parseTimestamp(createdAt),
            reactions = with(ResponseDataConverter) { reactions.toCommentReactionCollection() },
            message = messageContent,
            rootCommentId = parentId,
            pageId = clientMeta?.pageId,
            orderId = orderId,
        )
    }
}
