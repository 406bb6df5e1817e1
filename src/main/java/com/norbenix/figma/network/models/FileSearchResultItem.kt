/*
 * Pairs one search hit, read from the JSON key "model", with an optional relevance score.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileSearchResultItem(
    @Json(name = "model")
    val file: FileSearchResultFile,

    val score: Double?
)
