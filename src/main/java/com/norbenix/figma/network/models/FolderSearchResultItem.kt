/*
 * Pairs one folder, read from the JSON key model, with an optional numeric score.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FolderSearchResultItem(
  @param:Json(name = "model") val folder: FolderSearchResultFolder,
  val score: Double?
)
