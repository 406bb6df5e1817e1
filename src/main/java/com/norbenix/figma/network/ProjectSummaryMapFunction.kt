/*
 * Picks one project's summary out of a map keyed by project id.
 */
package com.norbenix.figma.network

import androidx.arch.core.util.Function
import com.norbenix.figma.model.ProjectSummary

class ProjectSummaryMapFunction<I, O>(private val projectId: String) : Function<I, O> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(input: I): O {
    // A null map or an id missing from it yields null rather than throwing.
    return (input as Map<String, ProjectSummary>?)?.get(projectId) as O
  }
}
