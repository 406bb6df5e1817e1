/*
 * Three required fields; OrgSummaryDataResponseJsonAdapter throws when any of them is null or
 * absent.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrgSummaryDataResponse(
    val userId: String,
    val orgId: String,
    val orgSummary: OrgSummaryData,
)
