/*
 * Converts FolderSearchResultItem to and from JSON. The model object goes to
 * FolderSearchResultFolder's adapter and score to a nullable Double adapter. The folder is
 * required and score is optional.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FolderSearchResultItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FolderSearchResultItem>() {
  /**
   * model is the JSON key for the folder property, so both error calls name folder alongside
   * model.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "score")

  private val folderAdapter: JsonAdapter<FolderSearchResultFolder> =
      moshi.adapter(FolderSearchResultFolder::class.java, emptySet(), "folder")

  /**
   * The boxed Double accepts JSON null, which leaves score null just as an absent key does.
   */
  private val scoreAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  override fun fromJson(reader: JsonReader): FolderSearchResultItem {
    var folder: FolderSearchResultFolder? = null
    var score: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null model throws unexpectedNull at once, and a missing one throws missingProperty
        // after endObject.
        0 -> folder = folderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("folder", "model",
            reader)
        1 -> score = scoreAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FolderSearchResultItem(
        folder = folder ?: throw Util.missingProperty("folder", "model", reader),
        score = score
    )
  }

  override fun toJson(writer: JsonWriter, value: FolderSearchResultItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    folderAdapter.toJson(writer, value.folder)
    writer.name("score")
    scoreAdapter.toJson(writer, value.score)
    writer.endObject()
  }

  /**
   * 44 is 21 characters for the prefix, 22 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FolderSearchResultItem").append(')')
  }
}
