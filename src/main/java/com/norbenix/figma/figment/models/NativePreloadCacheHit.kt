/*
 * An event sent as "native_preload_cache_hit", carrying two required strings; type keeps its
 * Kotlin name as the JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativePreloadCacheHit(
    val type: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent("native_preload_cache_hit")
