/*
 * Holds a single required userId, converted by WorkspaceDataJsonAdapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkspaceData(
    val userId: String
)
