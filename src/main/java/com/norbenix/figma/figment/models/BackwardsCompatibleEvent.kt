/*
 * Describes one analytics event with string properties, a context, two Long times and user
 * identifiers. Its name is carried in JSON under the key event.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackwardsCompatibleEvent(
  @Json(name = "event") val name: String,
  val properties: Map<String, String>,
  val context: FigmentAnalyticsContext,
  val timestamp: Long,
  val sentAt: Long,
  val userId: String?,
  val anonymousId: String,
  val nativeSessionId: String?
)
