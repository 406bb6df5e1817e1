/*
 * Converts DesignFrameThumbnailInfo to and from a two-key JSON object, "frameId" and
 * "encodedThumbnail". Both keys are required and non-null, so no default handling is needed and
 * the primary constructor is called directly. toJson writes the two keys in that fixed order.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DesignFrameThumbnailInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DesignFrameThumbnailInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("frameId", "encodedThumbnail")

  /**
   * One String adapter is reused for both keys.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "frameId")

  override fun fromJson(reader: JsonReader): DesignFrameThumbnailInfo {
    var frameId: String? = null
    var encodedThumbnail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> frameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameId",
            "frameId", reader)
        // A JSON null on either key throws here. A missing key throws only after the loop, and the
        // frameId check runs before the encodedThumbnail one.
        1 -> encodedThumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encodedThumbnail", "encodedThumbnail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DesignFrameThumbnailInfo(
        frameId = frameId ?: throw Util.missingProperty("frameId", "frameId", reader),
        encodedThumbnail = encodedThumbnail ?: throw Util.missingProperty("encodedThumbnail",
            "encodedThumbnail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DesignFrameThumbnailInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frameId")
    stringAdapter.toJson(writer, value.frameId)
    writer.name("encodedThumbnail")
    stringAdapter.toJson(writer, value.encodedThumbnail)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DesignFrameThumbnailInfo").append(')') }
}
