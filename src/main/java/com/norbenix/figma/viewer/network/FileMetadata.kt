/*
 * Holds a file's key, name and optional branch metadata.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileMetadata(
    val key: String,
    val name: String,
    val branchMetadata: FileBranchMetadata?,
)
