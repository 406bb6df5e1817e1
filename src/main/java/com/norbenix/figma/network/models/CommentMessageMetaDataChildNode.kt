/*
 * Wraps a list of metadata nodes, defaulting to empty when absent.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentMessageMetaDataChildNode(
  val children: List<CommentMessageMetaData> = emptyList()
)
