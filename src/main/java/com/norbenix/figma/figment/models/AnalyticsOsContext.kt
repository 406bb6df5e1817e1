/*
 * Operating system identity as required name and version strings for Moshi.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsOsContext(
  val name: String,
  val version: String
)
