/*
 * Converts a RecentFiles value to and from a JSON object with two list-valued keys, recent_files
 * and recent_repos. Reading scans the object's names once and passes each known value to a list
 * adapter built from the Moshi instance at construction. Any other name is skipped. Both lists
 * must be present and non-null, or reading throws. Writing emits both keys in a fixed order
 * through the same adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecentFilesJsonAdapter(moshi: Moshi) : JsonAdapter<RecentFiles>() {

  override fun toString(): String {
    return buildString(33) {
        append("GeneratedJsonAdapter(")
        append("RecentFiles")
        append(')')
    }
  }

  /**
   * Index 0 selects recent_files and index 1 selects recent_repos, matching the branches of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recent_files", "recent_repos")

  private val listOfRecentFileAdapter: JsonAdapter<List<RecentFile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecentFile::class.java),
      emptySet(), "recentFiles")

  private val listOfRecentBranchedFileCollectionAdapter: JsonAdapter<List<RecentBranchedFileCollection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecentBranchedFileCollection::class.java), emptySet(), "recentBranchedFiles")

  /**
   * Values are kept in nullable locals during the scan so that absent keys can be detected after
   * endObject. A repeated key overwrites the list read earlier.
   */
  override fun fromJson(reader: JsonReader): RecentFiles {
    var recentFiles: List<RecentFile>? = null
    var recentBranchedFiles: List<RecentBranchedFileCollection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key fails only after the
          // whole object has been read.
          recentFiles = listOfRecentFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentFiles", "recent_files", reader)
        }
        1 -> {
          recentBranchedFiles = listOfRecentBranchedFileCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentBranchedFiles", "recent_repos", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecentFiles(
        recentFiles = recentFiles ?: throw Util.missingProperty("recentFiles", "recent_files", reader),
        recentBranchedFiles = recentBranchedFiles ?: throw Util.missingProperty("recentBranchedFiles", "recent_repos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecentFiles?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recent_files")
    listOfRecentFileAdapter.toJson(writer, value.recentFiles)
    writer.name("recent_repos")
    listOfRecentBranchedFileCollectionAdapter.toJson(writer, value.recentBranchedFiles)
    writer.endObject()
  }
}
