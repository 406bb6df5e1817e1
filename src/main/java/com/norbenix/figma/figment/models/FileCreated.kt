/*
 * Event named file_created with a required file type, file key and source, and a project id that
 * may be null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FileCreated(
  @Json(name = "file_type")
  val fileType: String,
  @Json(name = "project_id")
  val projectId: String?,
  @Json(name = "file_key")
  val fileKey: String,
  val source: String
) : FigmentEvent(name = "file_created")
