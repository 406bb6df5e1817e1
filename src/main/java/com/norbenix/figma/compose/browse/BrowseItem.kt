/*
 * Sealed root type for browse list entries, which are content rows or the divider.
 */
package com.norbenix.figma.compose.browse

sealed class BrowseItem
