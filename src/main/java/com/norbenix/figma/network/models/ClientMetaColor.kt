/*
 * A color as four Double channels r, g, b and a, all required.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientMetaColor(
    val r: Double,
    val g: Double,
    val b: Double,
    val a: Double
)
