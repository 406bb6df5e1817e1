/*
 * Pairs a branch's "repo" metadata with its "files" list; fromJson requires both keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentBranchedFileCollection(
    @Json(name = "repo") val branchMetadata: RecentBranchMetadata,
    @Json(name = "files") val recentBranches: List<RecentFile>
)
