/*
 * Wraps one list entry: a nullable list of nested stylized comment fragments.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentSubscriptionMessageStylizedMetaDataChildNode(
    val children: List<CommentSubscriptionMessageStylizedMetaData>? = null
)
