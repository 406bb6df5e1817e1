/*
 * Branch metadata for a file: its source file's key and name, nullable trashedAt and deletedAt
 * strings, and an active branch list that may be null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileBranchMetadata(
    val id: String,
    val sourceFileName: String,
    val trashedAt: String?,
    val deletedAt: String?,
    val sourceFileKey: String,
    val hasActiveBranches: Boolean,
    val activeBranches: List<BranchIdentifier>?
)
