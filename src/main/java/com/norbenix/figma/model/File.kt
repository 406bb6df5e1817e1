/*
 * Holds a file's metadata and derives its thumbnail URL, overlay drawable and overlay description
 * from it. The overlay and its description go through the same order of checks. A branched file
 * shown under the branching experiment therefore wins over its editor type. Any editor type other
 * than design or whiteboard falls back to the prototype resources.
 */
package com.norbenix.figma.model

import android.net.Uri
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.models.ClientMeta
import java.util.Date

data class File(
    val key: String,
    val name: String?,
    override val lastActionAt: Date,
    val lastEditedAt: Date?,
    val rawThumbnailUrl: String?,
    val parentOrgId: String?,
    val editorType: String?,
    val team: Team?,
    var projectId: String?,
    var project: Project?,
    val isDeleted: Boolean,
    val isBranchedFile: Boolean,
    val clientMeta: ClientMeta?,
) : LastActionDate {
    /**
     * Computed once at construction, so a later change to the branching experiment does not affect
     * an existing instance.
     */
    private val shouldShowBranching = isBranchedFile && ExperimentConfig.isBranchingEnabled()

    val thumbnailUrl: String
        get() {
            // A raw URL is kept only if it already carries the fuid query parameter. Otherwise a
            // URL of the form base/file/<key>/thumbnail?fuid=<current user id> is built.
            return rawThumbnailUrl?.takeIf { Uri.parse(it).getQueryParameter(FUID_QUERY_PARAM_KEY) != null }
                ?: Uri.parse(FIGMA_BASE_URL)
                    .buildUpon()
                    .appendPath("file")
                    .appendPath(key)
                    .appendPath("thumbnail")
                    .appendQueryParameter(FUID_QUERY_PARAM_KEY, UserDataStore.currentUser.value?.id)
                    .build()
                    .toString()
        }

    val thumbnailOverlay: Int
        get() =
            when {
                shouldShowBranching -> R.drawable.ic_branched_thumbnail_overlay
                editorType == FILE_TYPE_DESIGN -> R.drawable.ic_design_thumbnail_overlay
                editorType == FILE_TYPE_WHITEBOARD -> R.drawable.ic_whiteboard_thumbnail_overlay
                else -> R.drawable.ic_prototype_thumbnail_overlay
            }

    val thumbnailOverlayContentDesc: Int
        get() =
            when {
                shouldShowBranching -> R.string.file_preview_thumbnail_overlay_branched_desc
                editorType == FILE_TYPE_DESIGN -> R.string.file_preview_thumbnail_overlay_design_desc
                editorType == FILE_TYPE_WHITEBOARD -> R.string.file_preview_thumbnail_overlay_whiteboard_desc
                else -> R.string.file_preview_thumbnail_overlay_prototype_desc
            }
}
