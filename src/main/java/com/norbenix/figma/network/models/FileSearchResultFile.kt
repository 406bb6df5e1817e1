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
    override fun toFile(clientMetaJsonAdapter: JsonAdapter<ClientMeta>) = File(
        key = key,
        fileName = name,
        // Falls back to the earliest representable date when no timestamp is known
        lastModified = touchedAt ?: updatedAt ?: Date(Long.MIN_VALUE),
        touchedAt = touchedAt ?: updatedAt,
        thumbnailPath = thumbnailUrl,
        orgId = parentOrgId,
        editorType = editorType,
        projectId = projectId,
        archived = deletedAt != null || trashedAt != null,
        clientMeta = clientMeta?.let { clientMetaJsonAdapter.fromJson(it) }
    )
}
