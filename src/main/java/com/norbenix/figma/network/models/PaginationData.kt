/*
 * Holds the next_page and prev_page strings, each defaulting to null when its key is absent.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationData(
    @Json(name = "next_page") val nextPage: String? = null,
    @Json(name = "prev_page") val prevPage: String? = null
)
