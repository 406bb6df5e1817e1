/*
 * Holds one file entry from a search response, read from snake_case JSON keys, and maps it to the
 * app's File model through toFile. Timestamps prefer touched_at over updated_at, and the file
 * counts as deleted when either deleted_at or trashed_at is set. client_meta arrives as a raw JSON
 * string and is parsed only during conversion, with the adapter the caller supplies.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalFileProvider
import com.norbenix.figma.model.File
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class FileSearchResultFile(
    val key: String,
    val name: String?,

    @Json(name = "folder_id")
    val projectId: String?,

    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,

    @Json(name = "editor_type")
    val editorType: String?,

    @Json(name = "parent_org_id")
    val parentOrgId: String?,

    @Json(name = "touched_at")
    val touchedAt: Date?,

    @Json(name = "deleted_at")
    val deletedAt: Date?,

    @Json(name = "trashed_at")
    val trashedAt: Date?,

    @Json(name = "updated_at")
    val updatedAt: Date?,

    @Json(name = "client_meta")
    val clientMeta: String?
) : CanonicalFileProvider {
    /**
     * Team, project and branch data are absent from a search entry, so they become null or false.
     * With touchedAt null and updatedAt set, both timestamps take updatedAt; with both null,
     * lastEditedAt stays null. Malformed client_meta text makes the supplied adapter's fromJson
     * throw.
     */
    override fun toFile(clientMetaJsonAdapter: JsonAdapter<ClientMeta>) = File(
        key = key,
        name = name,
        // Falls back to the earliest representable date when no timestamp is known
        lastActionAt = touchedAt ?: updatedAt ?: Date(Long.MIN_VALUE),
        lastEditedAt = touchedAt ?: updatedAt,
        rawThumbnailUrl = thumbnailUrl,
        parentOrgId = parentOrgId,
        editorType = editorType,
        team = null,
        projectId = projectId,
        project = null,
        isDeleted = deletedAt != null || trashedAt != null,
        isBranchedFile = false,
        clientMeta = clientMeta?.let { clientMetaJsonAdapter.fromJson(it) }
    )
}
