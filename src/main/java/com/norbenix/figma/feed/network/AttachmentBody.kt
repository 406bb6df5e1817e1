/*
 * Shared body fields: a required title list and creation string, plus an optional description
 * list.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface AttachmentBody {

  val title: List<NotificationTitle>

  val createdAt: String

  val description: List<HtmlText>?
}
