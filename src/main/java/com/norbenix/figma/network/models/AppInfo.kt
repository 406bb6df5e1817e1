/*
 * Version thresholds read from JSON: the minimum must be a non-null integer, while the recommended
 * one may be null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfo(
    @Json(name = "minimum_android_version")
    val minimumAndroidVersion: Int,
    @Json(name = "recommended_android_version")
    val recommendedAndroidVersion: Int?,
)
