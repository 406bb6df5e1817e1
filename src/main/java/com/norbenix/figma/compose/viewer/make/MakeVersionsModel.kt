package com.norbenix.figma.compose.viewer.make

import com.squareup.moshi.JsonClass

/**
 * Favorited and recent Make versions together with their paging flags.
 */
@JsonClass(generateAdapter = true)
public data class MakeVersionsModel(
    val favoritedVersions: List<MakeVersion> = emptyList(),
    val recentVersions: List<MakeVersion> = emptyList(),
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMoreFavorited: Boolean = false,
    val isLoadingMoreFavorited: Boolean = false,
)
