/*
 * Generic API envelope whose payload is read from the JSON key meta, alongside an error flag and a
 * status code.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<ResponseDataType : Any?>(
    val error: Boolean,
    val status: Int,

    @Json(name = "meta")
    val responseData: ResponseDataType
)
