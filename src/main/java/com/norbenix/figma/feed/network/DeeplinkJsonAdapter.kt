/*
 * Reads and writes Deeplink as a JSON object with a single href key and hands the string itself to
 * Moshi's String adapter. Unknown keys are skipped, and fromJson throws if href is null or absent.
 */
package com.norbenix.figma.feed.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeeplinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deeplink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  override fun toString(): String = "GeneratedJsonAdapter(Deeplink)"

  override fun fromJson(reader: JsonReader): Deeplink {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"href":"a","x":1}, the x entry is skipped and Deeplink(href = "a") is returned;
      // {"href":null} throws unexpectedNull in branch 0.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
      }
    }
    reader.endObject()
    return Deeplink(
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Deeplink?) {
    // A null value is rejected here, so callers that need null support must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    hrefAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
