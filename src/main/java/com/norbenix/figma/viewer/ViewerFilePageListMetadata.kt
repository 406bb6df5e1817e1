/*
 * Moshi JSON model of a file's pages; current page and editor type may be null.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewerFilePageListMetadata(
    val fileKey: String,
    val fileName: String,
    val pages: List<Page>,
    val currentPageId: String?,
    var editorType: String?,
)
