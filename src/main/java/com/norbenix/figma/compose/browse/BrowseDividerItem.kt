/*
 * Defines a stateless singleton divider entry for the browse list.
 */
package com.norbenix.figma.compose.browse

object BrowseDividerItem : BrowseItem()
