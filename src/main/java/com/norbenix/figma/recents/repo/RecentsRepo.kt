/*
 * Builds a repository that loads an organization's recent files and prototypes through two
 * queries; each query enriches the fetched items with project info, then writes its list into its
 * own field of RecentFilesAndPrototypes, keeping the other field.
 */
package com.norbenix.figma.recents.repo

import com.norbenix.figma.accounts.ProjectDataStore
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.repospec.repo.repo

fun buildRecentsRepo(): Repo<RecentsQueryInput, Any, Any, RecentFilesAndPrototypes> =
    repo<RecentsQueryInput, Any, Any, RecentFilesAndPrototypes> {
        query<RecentsQueryInput.FilesQueryInput, List<File>> {
            // Project info is added only when the response carries data, and the whole response is
            // returned, not just the list.
            query = { input ->
                val files = FigmaApiController.getRecentFiles(input.orgId)
                files.data?.let { ProjectDataStore.addProjectInfoToFiles(it) }
                files
            }
            // The input is unused; copy replaces files alone, so prototypes loaded earlier
            // survive.
            getModelFromOutput = { oldModel: RecentFilesAndPrototypes, _: RecentsQueryInput.FilesQueryInput, files: List<File> ->
                oldModel.copy(
                    files = files
                )
            }
        }

        query<RecentsQueryInput.PrototypeQueryInput, List<Prototype>> {
            query = { input ->
                val prototypes = FigmaApiController.getRecentProtos(input.orgId)
                prototypes.data?.let { ProjectDataStore.addProjectInfoToPrototypes(it) }
                prototypes
            }
            // Same as the files mapper: only prototypes is replaced.
            getModelFromOutput = { oldModel: RecentFilesAndPrototypes, _: RecentsQueryInput.PrototypeQueryInput, prototypes: List<Prototype> ->
                oldModel.copy(
                    prototypes = prototypes
                )
            }
        }
    }
