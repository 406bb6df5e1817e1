package com.norbenix.figma.model

/**
 * Represents a Project
 */

data class Project(
    val id: String,
    val name: String,
    val teamId: String?,
    val orgId: String?,
    val isFavorite: Boolean,
) {
    /**
     * Drafts project is a special case project: it has an empty name and no teamId
     */
    val isDraftsProject get() = name.isEmpty() && teamId == null

    /**
     * Only the drafts project falls back to defaultName; an empty name with a teamId is returned
     * as is.
     */
    fun displayName(defaultName: String) = if (isDraftsProject) {
        defaultName
    } else {
        name
    }
}
