/*
 * Picks one organization's summary out of an id-keyed map, for use as a mapping function.
 */
package com.norbenix.figma.network.livegraph

import androidx.arch.core.util.Function

import com.norbenix.figma.model.OrgSummary

class OrgSummaryMapFunction constructor(
  private val orgId: String,
) : Function<Map<String, OrgSummary>?, OrgSummary?> {
  /**
   * Returns null when the map is null or has no entry for orgId.
   */
  override fun apply(input: Map<String, OrgSummary>?) =
    input?.get(orgId)
}
