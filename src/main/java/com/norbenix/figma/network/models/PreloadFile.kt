/*
 * Pairs a url string with a hash string; both are required and non-null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreloadFile(
    val url: String,
    val hash: String
)
