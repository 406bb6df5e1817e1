/*
 * Plain value type holding a title, subtitle and string id.
 */
package com.norbenix.figma.compose.viewer

data class FlowItem(
    val title: String,
    val subtitle: String,
    val id: String
)
