package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentSubscriptionMessageStylizedMetaData
import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.JsonClass

/** Represents the payload received when subscribing to a specific post
 * */
@JsonClass(generateAdapter = true)
public data class StudioPostSubscriptionData(
    val id: String,
    val publicUuid: String,
    val title: String,
    val fileKey: String?,
    val descriptionMeta: List<CommentSubscriptionMessageStylizedMetaData>,
    val content: List<StudioPostSubscriptionContentData>,
    val creator: CommentUserData,
    val createdAt: String,
    val reactions: List<CommentReactionData>,
    val feedTagUsages: List<StudioFeedTagUsageData>?,
    val views: List<StudioPostViewData>,
    val numComments: Int,
    val comments: List<StudioPostCommentSubscriptionData>,
    val currentUserIsFollowing: Boolean,
    val backgroundColor: String?,
    val labelId: String?,
    val feedPrompt: StudioFeedPromptData?,
)
