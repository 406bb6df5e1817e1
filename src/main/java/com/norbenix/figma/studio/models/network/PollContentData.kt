package com.norbenix.figma.studio.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a poll's option labels, a list of strings for each option key, and whether the poll is
 * closed, under snake_case JSON names.
 */
@JsonClass(generateAdapter = true)
data class PollContentData(
  @Json(name = "vote_options") val voteOptions: List<String>,
  @Json(name = "votes_by_option") val votesByOption: Map<String, List<String>>,
  @Json(name = "poll_closed") val pollClosed: Boolean
)
