/*
 * Nine non-null viewport values. Since no @Json names are given, the JSON keys match the property
 * names.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewPortMeta(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val offsetX: Double,
    val offsetY: Double,
    val zoomScale: Int,
    val isZooming: Boolean,
    val isPanning: Boolean
)
