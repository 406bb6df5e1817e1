/*
 * Picks one project's summary out of an id-keyed map, for use as a mapping function.
 */
package com.norbenix.figma.network.livegraph

import androidx.arch.core.util.Function

import com.norbenix.figma.model.ProjectSummary

class ProjectSummaryMapFunction constructor(
  private val projectId: String,
) : Function<Map<String, ProjectSummary>?, ProjectSummary?> {
  /**
   * Returns null when the map is null or has no entry for projectId.
   */
  override fun apply(input: Map<String, ProjectSummary>?) =
    input?.get(projectId)
}
