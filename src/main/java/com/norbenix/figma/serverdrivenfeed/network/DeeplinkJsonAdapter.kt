/*
 * Converts Deeplink to and from a one-key JSON object of the form {"href": ...}. Unknown keys are
 * skipped, and a repeated "href" keeps its last value. A null or missing href makes fromJson
 * throw.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeeplinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deeplink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(")
      .append("Deeplink").append(')') }

  public override fun fromJson(reader: JsonReader): Deeplink {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"href":"x","extra":1} yields Deeplink("x"), while {} throws a missing-property
    // error.
    return Deeplink(
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Deeplink?) {
    // toJson rejects a null Deeplink outright, so callers writing an optional link need the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }
}
