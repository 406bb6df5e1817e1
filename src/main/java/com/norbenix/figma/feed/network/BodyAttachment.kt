/*
 * An attachment that holds only a body, which may be any AttachmentBody subtype.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAttachment(
  override val body: AttachmentBody
) : BodyAttachmentBlock
