/*
 * Wraps any data value with metadata, serialized under figment_metadata and defaulting to the
 * shared FigmentMetadata.DEFAULT.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class FigmentRequestPayload<out DATA>(
    val data: DATA,
    @Json(name = "figment_metadata") val metadata: FigmentMetadata = FigmentMetadata.DEFAULT,
)
