/*
 * Frame record with required id and name and an optional type defaulting to null.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DesignFileFrame(
  val id: String,
  val name: String,
  val type: String? = null,
)
