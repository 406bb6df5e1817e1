/*
 * Pairs a block-type string with an HTML text string, read from "_block_type" and "html_text".
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlText(
  @Json(name = "_block_type") override val blockType: String,
  @Json(name = "html_text") val htmlText: String,
) : NotificationTitle(blockType)
