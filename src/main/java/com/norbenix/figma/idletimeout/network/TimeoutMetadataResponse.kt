/*
 * Response wrapper whose optional metadata defaults to null when its key is absent.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeoutMetadataResponse(val metadata: TimeoutMetadata? = null)
