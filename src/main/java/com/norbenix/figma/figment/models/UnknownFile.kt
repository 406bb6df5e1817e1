/*
 * Event holding one required url, passing unknown_file to the FigmentEvent constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownFile(
    @Json(name = "url")
    val url: String,
) : FigmentEvent("unknown_file")
