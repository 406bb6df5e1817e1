/*
 * Holds an error reply's flag and status code, with reason and message defaulting to null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ErrorResponse(
    public val `error`: Boolean,
    public val status: Int,
    public val reason: String? = null,
    public val message: String? = null,
)
