/*
 * Reads and writes NoMatchAttachment as a JSON object whose only kept key is "_block_type". Every
 * other key is skipped, so an attachment of any shape parses as long as it carries that tag.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NoMatchAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<NoMatchAttachment>() {
    /**
     * With a single option, selectName returns 0 for "_block_type" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_block_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "blockType")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NoMatchAttachment").append(')') }

  override fun fromJson(reader: JsonReader): NoMatchAttachment {
    var blockType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          blockType = stringAdapter.fromJson(reader)
          if (blockType == null) {
              throw Util.unexpectedNull("blockType", "_block_type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader lined up on the next key; for example,
          // {"_block_type":"X","url":"u"} yields NoMatchAttachment("X").
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NoMatchAttachment(
        blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader)
    )
  }

  /**
   * Only blockType is written, so keys skipped on read are not kept when the value is written
   * back.
   */
  override fun toJson(writer: JsonWriter, value_: NoMatchAttachment?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_block_type")
    stringAdapter.toJson(writer, value_.blockType)
    writer.endObject()
  }
}
