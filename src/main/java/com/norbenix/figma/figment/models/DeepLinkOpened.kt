/*
 * Event named deep_link_opened whose url is serialized under the url key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkOpened(val url: String) : FigmentEvent("deep_link_opened")
