/*
 * Reads and writes FolderResults as a JSON object holding one results array of
 * FolderSearchResultItem. The list adapter handles each element, and every other key is skipped.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FolderResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FolderResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<List<FolderSearchResultItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FolderSearchResultItem::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): FolderResults {
    var results: List<FolderSearchResultItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a missing results key and a JSON null both leave results
        // null.
        0 -> results = resultsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FolderResults(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value: FolderResults?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * 35 is 21 characters for the prefix, 13 for FolderResults and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FolderResults").append(')')
  }
}
