/*
 * Converts StudioFeedTagUsageData to and from a JSON object with the keys "id" and "feedTag".
 * fromJson walks the object once and stores each known key in a local variable. It then builds the
 * value and fails if either key was absent. toJson writes both keys through the two adapters held
 * as fields.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [com.norbenix.figma.studio.models.network.StudioFeedTagUsageData].
 */
class StudioFeedTagUsageDataJsonAdapter(moshi: Moshi) : JsonAdapter<StudioFeedTagUsageData>() {
  /**
   * selectName returns the position of a name in this list, so 0 must stay "id" and 1 must stay
   * "feedTag" to match the branches below.
   */
  private val options = JsonReader.Options.of("id", "feedTag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val feedTagAdapter: JsonAdapter<StudioFeedTag> = moshi.adapter(StudioFeedTag::class.java, emptySet(), "feedTag")

  override fun fromJson(reader: JsonReader): StudioFeedTagUsageData {
    var id: String? = null
    var feedTag: StudioFeedTag? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once, while an absent key is caught only after
          // endObject. A repeated key overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          feedTag = feedTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedTag", "feedTag", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StudioFeedTagUsageData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      feedTag = feedTag ?: throw Util.missingProperty("feedTag", "feedTag", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StudioFeedTagUsageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("feedTag")
    feedTagAdapter.toJson(writer, value_.feedTag)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioFeedTagUsageData)"
}
