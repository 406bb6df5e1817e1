/*
 * Pairs two required notification actions, read from the JSON keys primary_action and
 * secondary_action.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionSet(
    @Json(name = "primary_action")
    val primaryAction: NotificationAction,
    @Json(name = "secondary_action")
    val secondaryAction: NotificationAction
)
