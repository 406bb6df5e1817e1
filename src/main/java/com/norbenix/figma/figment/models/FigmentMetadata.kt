/*
 * Carries a namespace, mobile_android by default, with one shared DEFAULT instance.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FigmentMetadata(
    val namespace: String = "mobile_android"
) {
    companion object {
        val DEFAULT = FigmentMetadata()
    }
}
