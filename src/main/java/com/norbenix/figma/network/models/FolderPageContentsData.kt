/*
 * Folder page contents whose JSON keys match the property names. Absent lists become empty, absent
 * flags become false, and absent path, description, teamId or color become null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FolderPageContentsData(
    val path: String?,
    val description: String?,
    val teamId: String?,
    val isFavorite: Boolean = false,
    val color: String?,
    val files: List<FileData> = emptyList(),
    val childFolders: List<ChildFolderData> = emptyList(),
    val childFoldersHasNextPage: Boolean = false,
    val filesHasNextPage: Boolean = false,
    val canCreateFigjamFile: Boolean = false,
)
