/*
 * Envelope holding an event name, a context, two Long time fields, ids and the FigmentEvent as
 * properties; only userId has a default, null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FigmentEventWrapper(
  val event: String,
  val context: FigmentAnalyticsContext,
  val timestamp: Long,
  val sentAt: Long,
  val anonymousId: String,
  val userId: String? = null,
  val nativeSessionId: String,
  val properties: FigmentEvent,
)
