/*
 * The top-level recent-files response, holding plain recent files and branched-file collections,
 * each list decoded through Moshi adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentFiles(
    @Json(name = "recent_files") val recentFiles: List<RecentFile>,
    @Json(name = "recent_repos") val recentBranchedFiles: List<RecentBranchedFileCollection>,
)
