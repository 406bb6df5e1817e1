package com.norbenix.figma.accounts

import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.network.api.FigmaApiController
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ProjectDataStore {
    //Map of project ids to their projects.
    private var projectIdToProject = HashMap<String, Project>()

    /**
     * Given a list of files without projects associated, find which project they belong to,
     * then add the project to them. When done, call [onProjectNamesUpdated] so UIs can refresh.
     */
    suspend fun addProjectInfoToFiles(files: List<File>, onProjectNamesUpdated: () -> Unit = {}) {
        //First, let's sort the files by project id
        val fileSorted = files
            .groupBy { file -> file.projectId }

        //Then, for each list of files we got by project id, let's match them to the project
        fileSorted.map { (projectId, files) ->
            if (projectId != null) {
                // Each project id is fetched concurrently on IO as a child of the caller's job.
                // Cancelling the caller cancels these fetches. The callback runs on an IO thread.
                // Files with a null project id are skipped.
                CoroutineScope(coroutineContext).launch(Dispatchers.IO) {
                    getProjectNamesFromFiles(projectId, files, onProjectNamesUpdated)
                }
            }
        }
    }

    /**
     * Given a list of prototypes, associate their projects and update the UI when done.
     */
    suspend fun addProjectInfoToPrototypes(prototypes: List<Prototype>, onProjectNamesUpdated: () -> Unit = {}) {
        // Prototypes without a file are dropped.
        addProjectInfoToFiles(prototypes.mapNotNull { it.file }, onProjectNamesUpdated)
    }

    /**
     * Given a list of files and the project id, try to get the names from cache,
     * and then fetch in background if theres an update
     */
    private suspend fun getProjectNamesFromFiles(projectId: String, files: List<File>, projectNamesUpdated: () -> Unit) {
        // Let's try to fetch project names from the cache
        val cachedProject = synchronized(this) { projectIdToProject[projectId] }

        //If cached project, let's add that project to the files
        if(cachedProject != null) {
            //Add the project to the files
            files.forEach { file ->
                file.project = cachedProject
            }
            //Let's let the caller know we added the projects to the files.
            projectNamesUpdated()
        }

        // The fetch runs even on a cache hit, so the callback can fire twice: once for the cached
        // project, once for a changed one.
        val updatedProject = fetchProjectFromId(projectId)

        //If we got a different project than the cached one, update it
        if (updatedProject != null && cachedProject != updatedProject) {
            //Add the project to the files
            files.forEach { file ->
                file.project = updatedProject
            }
            //Let's let the caller know we added the projects to the files.
            projectNamesUpdated()
        }
    }

    private suspend fun fetchProjectFromId(projectId: String): Project? {
        val result = FigmaApiController.getProject(projectId)

        // Errors other than 403 return null and leave the cache untouched. A 403 falls through so
        // any cached project is still returned.
        if (result.error && result.status != 403) return null

        //It's possible the call fails with a 403, because we no longer have access to the API
        result.data?.let { project ->
            //Let's update the cache
            synchronized(this) { projectIdToProject[projectId] = project }
        }

        // Reading back from the cache returns the last known project when a 403 carried no data.
        return synchronized(this) { projectIdToProject[projectId] }
    }

    /**
     * A fresh map replaces the old one, and every project will be fetched again.
     */
    fun projectCacheCleanup() {
        synchronized(this) { projectIdToProject = HashMap() }
    }

}
