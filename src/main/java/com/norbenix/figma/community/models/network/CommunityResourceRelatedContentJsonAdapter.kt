/*
 * Converts a related-content object, whose single key "content" holds an array of community
 * resources, between JSON and CommunityResourceRelatedContent. Unknown keys are skipped. The array
 * is required, so a null value throws as soon as it is read and a missing key throws after the
 * object closes. Since each element is a full resource, parsing can recurse through resources that
 * themselves have related content.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CommunityResourceRelatedContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityResourceRelatedContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * Moshi resolves the element adapter for CommunityResourceData through this parameterized List
   * type.
   */
  private val contentAdapter: JsonAdapter<List<CommunityResourceData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CommunityResourceData::class.java), emptySet(), "content")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityResourceRelatedContent)"

  override fun fromJson(reader: JsonReader): CommunityResourceRelatedContent {
    var content: List<CommunityResourceData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An empty array is accepted; if the key repeats, the last array read wins.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        }
      }
    }
    reader.endObject()
    // An object with no "content" key throws missingProperty here, after endObject has run.
    return CommunityResourceRelatedContent(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * Always writes the single "content" key; a null value throws unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CommunityResourceRelatedContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
