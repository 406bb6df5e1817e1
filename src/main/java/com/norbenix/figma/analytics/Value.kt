/*
 * Groups raw string constants for analytics property values, sectioned by the property they go
 * with; several source strings match Source ids, such as deep_link and recents.
 */
package com.norbenix.figma.analytics

object Value {
  // file_type
  const val design = "design"
  const val figjam = "figjam"
  const val prototype = "prototype"
  const val mirror = "mirror"

  // source
  const val recents = "recents"
  const val search_results = "search_results"
  const val deep_link = "deep_link"
  const val browse = "browse"
  const val projects = "projects"
  const val fileViewer = "file_viewer"

  // state
  const val summary = "summary"

  // Type
  const val toast = "toast"
}
