/*
 * Title text carried as an HTML string under the JSON key html_text.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlText(
    @Json(name = "html_text") val htmlText: String,
) : NotificationTitle
