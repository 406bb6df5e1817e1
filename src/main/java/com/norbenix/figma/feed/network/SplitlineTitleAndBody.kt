/*
 * Attachment body with a required title list and created_at text, plus optional subtitle and
 * description lists of blocks.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitlineTitleAndBody(
    override val title: List<NotificationTitle>,
    val subtitle: List<NotificationTitle>?,
    override val description: List<HtmlText>?,
    @Json(name = "created_at") override val createdAt: String,
) : AttachmentBody
