package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

/**
 * Represents comment information for a specific slide.
 *
 * @param slideId The unique identifier of the slide
 * @param threadIds List of thread IDs for comments on this slide.
 * @param hasUnreadComments True if there are unread comments on this slide
 */
@JsonClass(generateAdapter = true)
data class SlideCommentInfo(
  val slideId: String,
  val threadIds: List<String>,
  val hasUnreadComments: Boolean,
)
