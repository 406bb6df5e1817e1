/*
 * Picks one team's summary out of a map keyed by team id.
 */
package com.norbenix.figma.network

import androidx.arch.core.util.Function
import com.norbenix.figma.model.TeamSummary

class TeamSummaryMapFunction<I, O>(private val teamId: String) : Function<I, O> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(input: I): O {
    // A null map or an absent team id yields null.
    return (input as Map<String, TeamSummary>?)?.get(teamId) as O
  }
}
