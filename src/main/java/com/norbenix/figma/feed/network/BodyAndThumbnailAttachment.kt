/*
 * An attachment whose body must be a BodyAndThumbnail rather than any AttachmentBody.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAndThumbnailAttachment(
  override val body: BodyAndThumbnail
) : BodyAttachmentBlock
