/*
 * Device description: five required strings plus optional advertisingId and adTrackingEnabled,
 * which default to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsDeviceContext(
  val id: String,
  val advertisingId: String? = null,
  val adTrackingEnabled: Boolean? = null,
  val manufacturer: String,
  val model: String,
  val name: String,
  val type: String
)
