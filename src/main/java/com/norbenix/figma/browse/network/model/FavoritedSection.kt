/*
 * Describes a named section of favorites with a creation time and an optional list of ordered
 * resource ids.
 */
package com.norbenix.figma.browse.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FavoritedSection(
    val id: String,
    val name: String,
    val createdAt: Date,
    val orderedFavoritedResourceIds: List<String>?
)
