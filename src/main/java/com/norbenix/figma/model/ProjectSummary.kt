/*
 * Holds a project's summary; every field may be null except the files list.
 */
package com.norbenix.figma.model

/**
 * Minimal information associated with a project
 */
data class ProjectSummary(
    val name: String?,
    val description: String?,
    val isFavorite: Boolean?,
    val orgId: String?,
    val files: List<com.norbenix.figma.model.File>
) {

    /**
     * lastModified stays an unparsed string here.
     */
    data class File(
        val key: String?,
        val name: String?,
        val thumbnailUrl: String?,
        val lastModified: String?,
    )
}
