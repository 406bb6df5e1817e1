/*
 * Moshi model with one pageId key whose value may be null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentClientMetaData(
    val pageId: String?,
)
