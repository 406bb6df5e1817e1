/*
 * Converts ProjectFavoritePayload to and from a JSON object whose only known key is is_subscribed.
 * Reading skips every other key and leaves the flag null when the key is absent or null, so it
 * never fails for a missing field. Writing always emits the key, as JSON null when the flag is
 * null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class ProjectFavoritePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectFavoritePayload>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProjectFavoritePayload").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("is_subscribed")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "shouldFavorite")

  public override fun fromJson(reader: JsonReader): ProjectFavoritePayload {
    var shouldFavorite: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only match, since the options table holds a single name.
        0 -> shouldFavorite = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectFavoritePayload(
        shouldFavorite = shouldFavorite
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectFavoritePayload?) {
    // A null payload is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_subscribed")
    nullableBooleanAdapter.toJson(writer, value_.shouldFavorite)
    writer.endObject()
  }
}
