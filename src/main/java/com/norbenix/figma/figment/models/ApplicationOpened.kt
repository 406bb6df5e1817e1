/*
 * An event with a required from_background flag, plus version and build that default to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationOpened(@Json(name = "from_background") val fromBackground: Boolean, val version: String? = null, val build: Int? = null) : FigmentEvent("application_opened")
