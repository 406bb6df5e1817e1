/*
 * Groups lists of favorited files and prototypes with an organization id that may be null.
 */
package com.norbenix.figma.browse.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritedResourceResponse(
    val orgId: String?,
    val favoritedFiles: List<FavoritedFile>,
    val favoritedPrototypes: List<FavoritedPrototype>
)
