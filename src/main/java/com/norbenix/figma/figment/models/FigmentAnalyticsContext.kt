/*
 * Describes the context sent with an analytics event: app, user traits, library, OS, screen and
 * device, plus timezone and locale, an optional user agent and network, and a forwardToDatadog
 * flag that defaults to true.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FigmentAnalyticsContext(
    val app: AnalyticsAppContext,
    val traits: AnalyticsUserTraitsContext,
    val library: AnalyticsLibraryContext,
    val os: AnalyticsOsContext,
    val timezone: String,
    val screen: AnalyticsScreenContext,
    val userAgent: String? = null,
    val locale: String,
    val device: AnalyticsDeviceContext,
    val network: AnalyticsNetworkContext? = null,
    @Json(name = "forwardToDatadog") val forwardToDataDog: Boolean = true,
)
