/*
 * Pairs a list of drafts, read from personalDrafts, with a separate count of drafts to move.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraftsToMoveData(
  @Json(name = "personalDrafts")
  val drafts: List<FileData>,

  @Json(name = "numberOfDraftsToMove")
  val numberOfDraftsToMove: Int
)
