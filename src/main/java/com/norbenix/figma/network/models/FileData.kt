package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalFileProvider
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Team
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Represents a file resource from the Figma API.
 * This model captures the essential metadata of a Figma file.
 **/
@JsonClass(generateAdapter = true)
data class FileData(
    val id: String?,
    val key: String,
    val name: String?,
    var createdAt: Date?,
    val updatedAt: Date,
    val accessedAt: Date?,
    /**
     * @description Date the file was last touched.
     */
    val touchedAt: Date?,
    /**
     * @description Date the file was trashed, if the file is in the trash.
     */
    val trashedAt: Date?,
    /**
     * @description Date the file was deleted; a non-null value also marks the file as in the trash.
     */
    val deletedAt: Date?,
    val parentOrgId: String?,
    val thumbnailUrl: String?,
    val editorType: String?,
    val clientMeta: String?,
    val team: TeamData?,
    @Json(name = "folderId")
    val projectId: String,
    val project: ProjectData?,
    /**
     * Branches have a sourceFileKey field which is the key of the main file of which they are a branch of
     */
    @Json(name = "sourceFileKey")
    val branchSourceFileKey: String?
) : CanonicalFileProvider {
    /**
     * Each date falls back in order: accessedAt to touchedAt to updatedAt, and touchedAt to
     * updatedAt. Because updatedAt is required, neither File date is ever null. Either trash date
     * marks the file as in the trash. If clientMeta is present but malformed, the adapter throws
     * out of this call.
     */
    override fun toFile(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): File {
        return File(
            key = key,
            name = name,
            lastActionAt = accessedAt ?: touchedAt ?: updatedAt,
            lastEditedAt = touchedAt ?: updatedAt,
            rawThumbnailUrl = thumbnailUrl,
            parentOrgId = parentOrgId,
            editorType = editorType,
            team = team?.toTeam(),
            projectId = projectId,
            project = project?.toProject(),
            isDeleted = trashedAt != null || deletedAt != null,
            isBranchedFile = branchSourceFileKey != null,
            clientMeta = clientMeta?.let { clientMetaJsonAdapter.fromJson(it) }
        )
    }
}
