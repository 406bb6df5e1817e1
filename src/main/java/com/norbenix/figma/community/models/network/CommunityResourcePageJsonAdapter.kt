/*
 * Reads and writes a JSON object whose single key, "resources", holds an array of community
 * resources, and hands each element to the list adapter that Moshi supplies. Unknown keys are
 * skipped. The array is required: a null value throws as soon as it is read, and a missing key
 * throws once the object has closed.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CommunityResourcePageJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityResourcePage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resources")

  /**
   * The parameterized List type lets Moshi resolve an element adapter for CommunityResourceData.
   */
  private val resourcesAdapter: JsonAdapter<List<CommunityResourceData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CommunityResourceData::class.java), emptySet(), "resources")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityResourcePage)"

  override fun fromJson(reader: JsonReader): CommunityResourcePage {
    var resources: List<CommunityResourceData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An empty array is accepted and gives a page with no resources; only null is rejected.
          resources = resourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resources", "resources",
                  reader)
        }
      }
    }
    // The missing-key check waits until after endObject, so the whole object has been read first;
    // a repeated "resources" key keeps the last array.
    reader.endObject()
    return CommunityResourcePage(
        resources = resources ?: throw Util.missingProperty("resources", "resources", reader)
    )
  }

  /**
   * Always writes the single "resources" key; a null page throws unless the adapter is wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CommunityResourcePage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resources")
    resourcesAdapter.toJson(writer, value.resources)
    writer.endObject()
  }
}
