/*
 * Four optional string fields, each null by default, decoded by MakeCommentVersionDataJsonAdapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeCommentVersionData(
    val id: String? = null,
    val versionNumber: String? = null,
    val title: String? = null,
    val createdAt: String? = null,
)
