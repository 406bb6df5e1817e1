/*
 * Payload holding a last-active time under "idle_timeout_last_active_at", which may be null.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLastActiveAt(
  @Json(name = "idle_timeout_last_active_at") val timestampUtc: Long?
) : LastActiveAtPayload
