/*
 * Attachment block pairing its body with a deep link; Moshi requires both in JSON.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientDeepLinkActionableAttachment(
    override val body: AttachmentBody,
    val deeplink: Deeplink,
) : BodyAttachmentBlock
