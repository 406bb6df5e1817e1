package com.norbenix.figma.model

import com.norbenix.figma.network.models.ClientMeta
import com.squareup.moshi.JsonAdapter

/**
 * Interface for objects with a canonical project summary representation.
 */
interface CanonicalProjectSummaryProvider {
    /**
     * The caller supplies the ClientMeta adapter instead of the implementation holding one.
     */
    fun toProjectSummary(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): ProjectSummary
}
