/*
 * Reads and writes StudioFeedPromptData as a JSON object with keys id and title through Moshi,
 * sharing one String adapter for both; unknown keys are skipped, and a missing or null key throws.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing", "unused", "DEPRECATION")
internal class StudioFeedPromptDataJsonAdapter(moshi: Moshi) : 
    JsonAdapter<StudioFeedPromptData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")


  /**
   * Capacity 42 fits exactly: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StudioFeedPromptData").append(')') 
  }

  @Suppress("UNCHECKED_CAST", "LocalVariableName", "LongMethod")
  override fun fromJson(reader: JsonReader): StudioFeedPromptData {
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id or title throws at once; a repeated key overwrites the previous value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked before title, so an object lacking both reports id.
    return StudioFeedPromptData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StudioFeedPromptData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes id then title; key order does not matter to fromJson, which matches by name.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
