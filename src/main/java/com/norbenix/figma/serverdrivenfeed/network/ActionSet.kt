/*
 * Pairs two notification actions that are read from the required primary_action and
 * secondary_action JSON keys.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionSet(
    @Json(name = "primary_action")
    val primaryAction: NotificationAction,
    @Json(name = "secondary_action")
    val secondaryAction: NotificationAction
)
