/*
 * Thumbnail dimensions as integer height and width, both required.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientMetaSize(
    val height: Int,
    val width: Int
)
