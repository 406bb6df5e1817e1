/*
 * Holds the browse screen state, where a null browseItems means no items were supplied yet, unlike
 * an empty list.
 */
package com.norbenix.figma.compose.browse

import kotlinx.collections.immutable.ImmutableList

data class BrowseUIState(
    val isLoading: Boolean = false,
    val browseItems: ImmutableList<BrowseItem>? = null,
)
