/*
 * Idle-timeout details mapped from snake_case JSON keys: the source and organisation fields may be
 * null, while the last-active time and the duration are non-null Longs.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeoutMetadata(
  @Json(name = "idle_timeout_source") val source: String?,
  @Json(name = "idle_timeout_last_active_at") val lastActiveAtUtcSeconds: Long,
  @Json(name = "idle_timeout_duration_in_secs") val durationSeconds: Long,
  @Json(name = "idle_timeout_org_name") val orgName: String?,
  @Json(name = "idle_timeout_org_id") val orgId: String?
) : IdleTimeoutPayload {
  companion object {
    /**
     * Returns a copy of [this] with the [lastActiveAtUtcSeconds] modified.
     */
    @JvmStatic
    fun TimeoutMetadata.withLastActiveAtUtcSeconds(lastActiveAtUtcSeconds: Long): TimeoutMetadata =
        copy(lastActiveAtUtcSeconds = lastActiveAtUtcSeconds)
  }
}
