/*
 * Network state: required wifi and cellular flags plus a carrier string.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsNetworkContext(
  val wifi: Boolean,
  val carrier: String,
  val cellular: Boolean
)
