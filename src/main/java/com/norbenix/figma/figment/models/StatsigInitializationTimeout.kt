/*
 * Event payload for a Statsig initialization timeout, recording whether the device and the user
 * had initialized; both flags default to false.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsigInitializationTimeout(
    @param:Json(name = "device_initialized")
    val deviceInitialized: Boolean = false,
    @param:Json(name = "user_initialized")
    val userInitialized: Boolean = false,
) : FigmentEvent("statsig_initialization_timeout")
