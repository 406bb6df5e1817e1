/*
 * Moshi model with a notification id and a resolved_at flag that defaults to true.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MarkUserNotificationReadPayload(
  val id: String,
  @Json(name = "resolved_at")
  val resolvedAt: Boolean = true,
)
