/*
 * Two required strings, name and version, serialized by a Moshi adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsLibraryContext(
  val name: String,
  val version: String
)
