/*
 * An event carrying a version string and an integer build number.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationInstalled(val version: String, val build: Int) : FigmentEvent("application_installed")
