/*
 * Wraps a single required url string that is read from and written to JSON.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevocableLinkData(val url: String)
