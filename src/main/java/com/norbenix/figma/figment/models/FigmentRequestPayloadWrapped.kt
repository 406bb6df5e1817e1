/*
 * Request body that pairs one event wrapper under data with metadata that defaults to
 * FigmentMetadata.DEFAULT.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FigmentRequestPayloadWrapped(
    val data: FigmentEventWrapper,
    @Json(name = "figment_metadata")
    val metadata: FigmentMetadata = FigmentMetadata.DEFAULT
)
