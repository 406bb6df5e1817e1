/*
 * Navigates to a browsed project's destination, passing only its id, name and drafts flag rather
 * than the whole Project.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.model.Project

internal class HomeNavHostBrowseProjectClick(private val navController: NavHostController): (Project) -> Unit {
    override fun invoke(project: Project) {
        navController.navigateToBrowseProject(project.id, project.name, project.isDraftsProject)
    }
}
