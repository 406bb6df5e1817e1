/*
 * Closed set of row kinds for a team list: header, description text, or project.
 */
package com.norbenix.figma.compose.browse

import com.norbenix.figma.model.Project

sealed class TeamItem {
    /**
     * A singleton, since a header row carries no data.
     */
    object HeaderItem : TeamItem()
    class DescriptionItem(val description: String) : TeamItem()
    class ProjectItem(val project: Project) : TeamItem()
}
