/*
 * An attachment block that carries a body plus a required set of actions.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionableAttachment(
  override val body: AttachmentBody,
  val actions: ActionSet
) : BodyAttachmentBlock
