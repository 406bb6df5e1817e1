/*
 * Picks one team's summary out of an id-keyed map, for use as a mapping function.
 */
package com.norbenix.figma.network.livegraph

import androidx.arch.core.util.Function

import com.norbenix.figma.model.TeamSummary

class TeamSummaryMapFunction constructor(
  private val teamId: String,
) : Function<Map<String, TeamSummary>?, TeamSummary?> {
  /**
   * Returns null when the map is null or has no entry for teamId.
   */
  override fun apply(input: Map<String, TeamSummary>?) =
    input?.get(teamId)
}
