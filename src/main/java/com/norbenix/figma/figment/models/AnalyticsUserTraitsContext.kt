/*
 * Identifies a user by a required anonymousId; name, userId and email are optional and default to
 * null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AnalyticsUserTraitsContext(
  val anonymousId: String,
  val name: String? = null,
  val userId: String? = null,
  val email: String? = null
)
