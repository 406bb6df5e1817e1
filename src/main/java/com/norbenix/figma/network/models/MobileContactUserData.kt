/*
 * Describes a contact with a required id and handle and four optional fields that default to null,
 * each mapped to its JSON key by annotation.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileContactUserData(
    @Json(name = "id") val id: String,
    @Json(name = "handle") val handle: String,
    @Json(name = "email") val email: String? = null,
    @Json(name = "img_url") val thumbnailUrl: String? = null,
    @Json(name = "es_score") val elasticSearchScore: Float? = null,
    @Json(name = "recent_user_action_date") val recentUserActionTimestamp: String? = null,
)
