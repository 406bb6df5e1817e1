/*
 * Models one cached preload response as name, URL, hash, HTTP status, content type, content
 * encoding and the other headers, built from a Retrofit response; the adapter below reads and
 * writes it as JSON, and a missing name falls back to "Unknown".
 */
package com.norbenix.figma.network.preload

import com.squareup.moshi.JsonClass
import retrofit2.Response

/**
 * Represents a single entry in the preload cache.
 * Serializes to a JSON object with fields: name, url, hash, status, mimeType, encoding, headers.
 */
@JsonClass(generateAdapter = true)
internal data class PreloadCacheEntry(
    val name: String = "Unknown",
    val url: String,
    val hash: String,
    val status: Int,
    val mimeType: String,
    val encoding: String,
    val headers: Map<String, String>,
) {
    companion object Factory {
        fun create(
            name: String,
            url: String,
            hash: String,
            preloadFileResponse: Response<*>,
        ): PreloadCacheEntry {
            val response = preloadFileResponse.raw()
            val status = response.code
            val headers = response.headers
            // A header absent from the response yields an empty string, not null.
            val mimeType = headers["Content-Type"].orEmpty()
            val encoding = headers["Content-Encoding"].orEmpty()
            val rawHeaders = headers.toMultimap().mapValues { it.value.joinToString(", ") }
            // Content type and encoding already have their own fields, so they are dropped from
            // the map whatever their case; repeated values are joined, so two values a and b
            // become "a, b".
            val filteredHeaders =
                rawHeaders.filterKeys { key ->
                    !key.equals("content-type", ignoreCase = true) &&
                        !key.equals("content-encoding", ignoreCase = true)
                }
            return PreloadCacheEntry(name, url, hash, status, mimeType, encoding, filteredHeaders)
        }
    }
}
