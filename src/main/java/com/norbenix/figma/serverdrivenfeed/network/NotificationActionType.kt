/*
 * Action kinds, serialized by Moshi as the lowercase strings "resolve" and "reject".
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NotificationActionType {
    @Json(name = "resolve")
    RESOLVE,

    @Json(name = "reject")
    REJECT
}
