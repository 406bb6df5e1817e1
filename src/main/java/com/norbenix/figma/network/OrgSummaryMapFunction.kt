/*
 * Picks one organization's summary out of a map keyed by id.
 */
package com.norbenix.figma.network

import androidx.arch.core.util.Function
import com.norbenix.figma.model.OrgSummary

class OrgSummaryMapFunction<I, O>(private val orgId: String?) : Function<I, O> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(input: I): O {
    // A null map gives null, as does an id missing from the map.
    return (input as Map<String, OrgSummary>?)?.get(orgId) as O
  }
}
