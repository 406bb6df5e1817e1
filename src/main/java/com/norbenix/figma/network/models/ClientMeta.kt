/*
 * Holds a required background color and an optional thumbnail size, read from snake_case JSON
 * keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientMeta(
    @Json(name = "background_color") val backgroundColor: ClientMetaColor,
    @Json(name = "thumbnail_size") val thumbnailSize: ClientMetaSize?
)
