/*
 * Converts StudioPostViewData to and from a JSON object with the keys "user" and "createdAt" using
 * Moshi. fromJson walks the object's keys and hands each known value to the adapter for its type
 * (CommentUserData or String). It builds the data class only after the closing brace. toJson
 * writes both keys in a fixed order. Both fields are required in each direction.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudioPostViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudioPostViewData>() {
  /**
   * The index order here matches the branches in fromJson: 0 is "user" and 1 is "createdAt".
   * Reordering one without the other would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "createdAt")

  private val userAdapter: JsonAdapter<CommentUserData> =
    moshi.adapter<CommentUserData>(CommentUserData::class.java, emptySet(), "user")

  private val createdAtAdapter: JsonAdapter<String> =
    moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "createdAt",
    )

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostViewData)"

  override fun fromJson(reader: JsonReader): StudioPostViewData {
    var user: CommentUserData? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for a key that is present fails at once. If a key repeats, the last value
        // wins.
        0 -> user =
          this.userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "user",
            "user",
            reader,
          )
        1 -> createdAt =
          this.createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt",
            "createdAt",
            reader,
          )
        else -> {
          // selectName returns -1 for a key not in options without consuming the name. Both the
          // name and its whole value must be skipped before the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and this is reported as a missing property
    // instead of being passed on.
    return StudioPostViewData(
      user = user ?: throw Util.missingProperty("user", "user", reader),
      createdAt =
        createdAt ?: throw Util.missingProperty(
          "createdAt",
          "createdAt",
          reader,
        ),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: StudioPostViewData?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    this.userAdapter.toJson(writer, value.user)
    writer.name("createdAt")
    this.createdAtAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
