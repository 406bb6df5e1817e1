/*
 * Holds a project summary decoded from JSON and maps it to the ProjectSummary model, passing the
 * ClientMeta adapter down so each FileData entry can build its own file.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalProjectSummaryProvider
import com.norbenix.figma.model.ProjectSummary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectSummaryData(
  val path: String?,
  val description: String?,
  val isFavorite: Boolean?,
  val orgId: String?,
  val files: List<FileData>
): CanonicalProjectSummaryProvider {

  /**
   * The path value becomes the model's name; files is mapped in order, and the other fields pass
   * through as they are, null included.
   */
  override fun toProjectSummary(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): ProjectSummary =
    ProjectSummary(
      name = path,
      description = description,
      isFavorite = isFavorite,
      orgId = orgId,
      files = files.map { it.toFile(clientMetaJsonAdapter) }
    )

}
