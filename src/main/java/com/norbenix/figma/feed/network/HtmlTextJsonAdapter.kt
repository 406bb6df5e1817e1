/*
 * Maps HtmlText to a JSON object whose only key is html_text, while error messages use the Kotlin
 * property name htmlText. fromJson skips unknown keys and throws on a null or missing value;
 * toJson writes the one key.
 */
package com.norbenix.figma.feed.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtmlTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HtmlText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("html_text")

  /**
   * The last argument names the property for error messages, so it is htmlText rather than the
   * JSON key.
   */
  private val htmlTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "htmlText")

  override fun toString(): String = "GeneratedJsonAdapter(HtmlText)"

  override fun fromJson(reader: JsonReader): HtmlText {
    var htmlText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // unexpectedNull receives both names, with the property name first and the JSON key
        // second.
        0 -> htmlText = htmlTextAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("htmlText", "html_text", reader)
      }
    }
    reader.endObject()
    return HtmlText(
        htmlText = htmlText ?: throw Util.missingProperty("htmlText", "html_text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HtmlText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html_text")
    htmlTextAdapter.toJson(writer, value.htmlText)
    writer.endObject()
  }
}
