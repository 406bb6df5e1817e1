/*
 * Immutable value with four required strings, serialized through a generated Moshi adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsAppContext(
  val name: String,
  val version: String,
  val namespace: String,
  val build: String
)
