package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Branch metadata read from the "repo" object
@JsonClass(generateAdapter = true)
data class RecentBranchMetadata(
    val id: String,
    val name: String,
    @Json(name = "default_file_key") val sourceFileKey: String
)
