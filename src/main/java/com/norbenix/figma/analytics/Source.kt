/*
 * Enumerates the places an action can start from, each paired with a fixed lowercase string id.
 */
package com.norbenix.figma.analytics

enum class Source(val id: String) {
  ACTIVITY_FEED("activity_feed"),

  PUSH_NOTIFICATION("push_notification"),

  SEARCH_RESULTS("search_results"),

  DEEP_LINK("deep_link"),

  RECENTS("recents"),

  BROWSE("browse"),

  PROJECTS("projects"),

  PROTOTYPE("prototype"),

  FILE_VIEWER("file_viewer"),

  BRANCH("branch"),

  UNKNOWN("unknown");
}
