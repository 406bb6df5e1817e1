/*
 * Pairs an id with one StudioFeedTag, nested as an object in JSON.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudioFeedTagUsageData(val id: String, val feedTag: StudioFeedTag)
