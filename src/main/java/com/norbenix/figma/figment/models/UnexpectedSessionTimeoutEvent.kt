/*
 * Event payload for an unexpected session timeout, carrying the user id together with cookie
 * details and idle-timeout settings. All twelve fields are required non-null strings, counts
 * included, so numeric and time values are held in whatever text form the caller supplies. Each
 * field maps to its own snake_case JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnexpectedSessionTimeoutEvent(
    @param:Json(name = "user_id")
    val userId: String,
    @param:Json(name = "last_cookie_validation")
    val lastCookieValidation: String,
    @param:Json(name = "cookie_creation")
    val cookieCreation: String,
    @param:Json(name = "cookie_expiry")
    val cookieExpiry: String,
    @param:Json(name = "number_of_users_in_cookie")
    val numberOfUsersInCookie: String,
    @param:Json(name = "number_of_tokens_in_cookie")
    val numberOfTokensInCookie: String,
    @param:Json(name = "first_user_in_cookie")
    val firstUserInCookie: String,
    @param:Json(name = "first_token_id_in_cookie")
    val firstTokenIdInCookie: String,
    @param:Json(name = "idle_timeout_source")
    val idleTimeoutSource: String,
    @param:Json(name = "idle_timeout_org")
    val idleTimeoutOrg: String,
    @param:Json(name = "idle_timeout_last_active")
    val idleTimeoutLastActive: String,
    @param:Json(name = "idle_timeout_duration")
    val idleTimeoutDuration: String
) : FigmentEvent("unexpected_session_timeout")
