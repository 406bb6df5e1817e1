/*
 * Models one entry of a recent-files JSON response and turns it into the app's File model. Moshi
 * builds its adapter from the annotations. toFile fills in missing timestamps from later ones,
 * derives the deleted and branch flags, and parses the embedded client metadata string with the
 * adapter the caller supplies.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalFileProvider
import com.norbenix.figma.model.File
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class RecentFile(
    val key: String,
    val name: String?,
    @Json(name = "folder_id") val projectId: String?,
    @Json(name = "thumbnail_url") val thumbnailUrl: String?,
    @Json(name = "editor_type") val editorType: String?,
    @Json(name = "parent_org_id") val parentOrgId: String?,
    @Json(name = "accessed_at") val accessedAt: Date?,
    @Json(name = "touched_at") val touchedAt: Date?,
    @Json(name = "deleted_at") val deletedAt: Date?,
    @Json(name = "trashed_at") val trashedAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date,
    @Json(name = "client_meta") val clientMeta: String?,
    @Json(name = "file_repo_id") val branchRepoId: String?,
    @Json(name = "source_file_key") val branchSourceFileKey: String?,
) : CanonicalFileProvider {
    /**
     * The first date never ends up null because it falls back through touchedAt to updatedAt, so
     * with accessedAt and touchedAt both null it takes updatedAt. A file counts as deleted if
     * either deletedAt or trashedAt is set, and as a branch if branchSourceFileKey is present.
     * clientMeta is parsed only when present, and any exception from the adapter passes out of
     * toFile.
     */
    override fun toFile(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): File =
        File(
            key,
            name,
            accessedAt ?: touchedAt ?: updatedAt,
            touchedAt ?: updatedAt,
            thumbnailUrl,
            parentOrgId,
            editorType,
            null,
            projectId,
            null,
            deletedAt != null || trashedAt != null,
            branchSourceFileKey != null,
            if (clientMeta != null) clientMetaJsonAdapter.fromJson(clientMeta) else null,
        )
}
