/*
 * Maps SlideThumbnailInfo to and from a two-key JSON object whose "slideId" and "encodedThumbnail"
 * values are both plain strings. fromJson accepts the keys in any order, skips unknown ones and
 * requires both keys before building the object. toJson writes slideId first and encodedThumbnail
 * second.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlideThumbnailInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlideThumbnailInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slideId", "encodedThumbnail")

  /**
   * One String adapter serves both fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "slideId",
    )

  override fun toString(): String = "GeneratedJsonAdapter(SlideThumbnailInfo)"

  override fun fromJson(reader: JsonReader): SlideThumbnailInfo {
    var slideId: String? = null
    var encodedThumbnail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // For example, {"slideId":"a","extra":1} skips "extra" and then fails because
        // encodedThumbnail is missing. A null for either key throws at once.
        0 -> slideId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slideId", "slideId", reader)
        1 -> encodedThumbnail = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "encodedThumbnail",
          "encodedThumbnail",
          reader,
        )
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlideThumbnailInfo(
      slideId = slideId ?: throw Util.missingProperty("slideId", "slideId", reader),
      encodedThumbnail = encodedThumbnail ?: throw Util.missingProperty("encodedThumbnail", "encodedThumbnail", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: SlideThumbnailInfo?,
  ) {
    // A null value is rejected rather than written as JSON null; nullSafe() is the way to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slideId")
    this.stringAdapter.toJson(writer, value.slideId)
    writer.name("encodedThumbnail")
    this.stringAdapter.toJson(writer, value.encodedThumbnail)
    writer.endObject()
  }
}
