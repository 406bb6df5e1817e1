/*
 * Moshi model for a favorited file entry. The JSON keys sidebarSectionId and file map to
 * favoritedSectionId and fileData. The id, update time and section are passed up to FavoritedItem.
 * fileModel is converted from fileData with clientMetaJsonAdapter once, when the object is
 * constructed.
 */
package com.norbenix.figma.browse.network.model

import com.norbenix.figma.model.File
import com.norbenix.figma.network.models.FileData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import favorites.FavoritedItem
import favorites.clientMetaJsonAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class FavoritedFile(
    override val id: String,
    val orgId: String?,
    val resourceId: String,
    val createdAt: Date,
    override val updatedAt: Date,
    @Json(name = "sidebarSectionId") override val favoritedSectionId: String?,
    @Json(name = "file") val fileData: FileData
) : FavoritedItem(id, updatedAt, favoritedSectionId) {
  val fileModel: File = fileData.toFile(clientMetaJsonAdapter)
}
