/*
 * Body carrying one optional favorite flag, sent under the key is_subscribed.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectFavoritePayload(
    @Json(name = "is_subscribed") val shouldFavorite: Boolean?
)
