/*
 * Reads and writes StudioFeedTag as a one-key JSON object, {"text": ...}, through Moshi; other
 * keys are skipped on read.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing", "unused", "DEPRECATION")
internal class StudioFeedTagJsonAdapter(moshi: Moshi) : JsonAdapter<StudioFeedTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")


  /**
   * 35 characters: 21 for the prefix, 13 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StudioFeedTag").append(')') 
  }

  @Suppress("UNCHECKED_CAST", "LocalVariableName", "LongMethod")
  override fun fromJson(reader: JsonReader): StudioFeedTag {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null text throws immediately; with duplicate keys the last one wins.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without text, such as {}, throws a missing-property error.
    return StudioFeedTag(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StudioFeedTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes exactly the text key, so the output has the shape fromJson expects.
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
