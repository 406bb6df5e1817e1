/*
 * Converts PolicyOptionData to and from a JSON object with the keys "id" and "display_text", using
 * Moshi. fromJson reads the keys in any order and skips unknown ones. It builds the object only
 * after the closing brace, once both values are known. toJson always writes both keys, in a fixed
 * order. A single String adapter serves both fields.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PolicyOptionDataJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyOptionData>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PolicyOptionData").append(')') }

  public override fun fromJson(reader: JsonReader): PolicyOptionData {
    var id: String? = null
    var displayText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws unexpectedNull at once, while an absent key is reported as
      // missingProperty only after endObject. If a key repeats, the later value overwrites the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
            "display_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PolicyOptionData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PolicyOptionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("display_text")
    stringAdapter.toJson(writer, value_.displayText)
    writer.endObject()
  }
}
