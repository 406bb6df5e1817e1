/*
 * Converts HtmlText values to and from JSON objects with the keys "_block_type" and "html_text",
 * reading and writing both through one shared String adapter. fromJson stores each key in a
 * nullable local while it scans the object and builds the HtmlText only after endObject, so the
 * keys may come in any order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HtmlTextJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlText>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is "_block_type" and 1 is
     * "html_text".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "html_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "blockType")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HtmlText").append(')') }

  override fun fromJson(reader: JsonReader): HtmlText {
    var blockType: String? = null
    var htmlText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          blockType = stringAdapter.fromJson(reader)
          // An explicit JSON null fails at once rather than being treated as an absent key.
          if (blockType == null) {
              throw Util.unexpectedNull("blockType", "_block_type", reader)
          }
        }
        1 -> {
          htmlText = stringAdapter.fromJson(reader)
          if (htmlText == null) {
              throw Util.unexpectedNull("htmlText", "html_text", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped as well, or the next selectName would read it as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, after endObject, with both the property name and the
    // JSON name.
    return HtmlText(
        blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
        htmlText = htmlText ?: throw Util.missingProperty("htmlText", "html_text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HtmlText?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_block_type")
    stringAdapter.toJson(writer, value_.blockType)
    writer.name("html_text")
    stringAdapter.toJson(writer, value_.htmlText)
    writer.endObject()
  }
}
