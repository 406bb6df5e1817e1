/*
 * Converts FavoritedResourceResponse to and from a JSON object, handing each field to an adapter
 * fetched from the given Moshi when this class is constructed. Reading fills local variables in
 * whatever key order arrives, and only after the object closes checks that both lists were
 * present. Writing emits all three keys in a fixed order and drops any unknown keys that were
 * skipped while reading.
 */
package com.norbenix.figma.browse.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FavoritedResourceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoritedResourceResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orgId", "favoritedFiles",
      "favoritedPrototypes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orgId")

  /**
   * The list type is built as a parameterized type, so the Moshi instance has to supply an adapter
   * for FavoritedFile when this class is constructed.
   */
  private val favoritedFilesAdapter: JsonAdapter<List<FavoritedFile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoritedFile::class.java),
      emptySet(), "favoritedFiles")

  private val favoritedPrototypesAdapter: JsonAdapter<List<FavoritedPrototype>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoritedPrototype::class.java),
      emptySet(), "favoritedPrototypes")

  public override fun fromJson(reader: JsonReader): FavoritedResourceResponse {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var orgId: String? = null
    var favoritedFiles: List<FavoritedFile>? = null
    var favoritedPrototypes: List<FavoritedPrototype>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // orgId has no null check, so an explicit JSON null and an absent key both end as null.
        0 -> orgId = stringAdapter.fromJson(reader)
        // A JSON null here throws at once, while an absent key is caught only after the object
        // closes.
        1 -> favoritedFiles = favoritedFilesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favoritedFiles", "favoritedFiles", reader)
        2 -> favoritedPrototypes = favoritedPrototypesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favoritedPrototypes", "favoritedPrototypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"favoritedFiles":[],"x":1} the x entry is skipped, and the missing favoritedPrototypes
    // throws here even though the file list was read.
    return FavoritedResourceResponse(
        orgId = orgId,
        favoritedFiles = favoritedFiles ?: throw Util.missingProperty("favoritedFiles",
            "favoritedFiles", reader),
        favoritedPrototypes = favoritedPrototypes ?: throw Util.missingProperty("favoritedPrototypes", "favoritedPrototypes",
            reader)
    )
  }

  /**
   * Passing null throws, so callers holding a nullable value need the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: FavoritedResourceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orgId")
    stringAdapter.toJson(writer, value_.orgId)
    writer.name("favoritedFiles")
    favoritedFilesAdapter.toJson(writer, value_.favoritedFiles)
    writer.name("favoritedPrototypes")
    favoritedPrototypesAdapter.toJson(writer, value_.favoritedPrototypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FavoritedResourceResponse").append(')') }
}
