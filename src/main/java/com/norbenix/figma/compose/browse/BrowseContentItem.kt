/*
 * Defines browse list rows that each wrap a model and take their title, image and favorite flag
 * from it.
 */
package com.norbenix.figma.compose.browse

import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Team

sealed class BrowseContentItem(
    val title: String,
    val imageModel: Any? = null,
    val isFavorited: Boolean = false,
) : BrowseItem() {
    class DraftsItem(val project: Project) : BrowseContentItem(project.name)
    /**
     * Only this subclass supplies an image, and a null team name becomes an empty title.
     */
    class TeamItem(val team: Team) : BrowseContentItem(team.name.orEmpty(), team.imageUrl)
    /**
     * Projects are always marked as favorited.
     */
    class ProjectItem(val project: Project) : BrowseContentItem(project.name, isFavorited = true)
    class FileItem(val file: File) : BrowseContentItem(file.name.orEmpty())
}
