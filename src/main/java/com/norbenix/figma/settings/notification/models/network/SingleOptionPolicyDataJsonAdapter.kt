/*
 * Maps SingleOptionPolicyData to a JSON object in which policyId and isEnabled appear as "type"
 * and "value", while optionText and titleText keep their own names. fromJson fills four nullable
 * locals and then requires every one of them. toJson writes all four keys in a fixed order.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SingleOptionPolicyDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SingleOptionPolicyData>() {
  /**
   * Positions 0 to 3 here line up with the when branches in fromJson, so adding or reordering a
   * key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "optionText",
      "titleText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "policyId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEnabled")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SingleOptionPolicyData").append(')') }

  public override fun fromJson(reader: JsonReader): SingleOptionPolicyData {
    var policyId: String? = null
    var isEnabled: Boolean? = null
    var optionText: String? = null
    var titleText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> policyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policyId",
            "type", reader)
        // Example: {"type":"a","value":true,"optionText":"x","titleText":"y","extra":1} fills all
        // four locals and skips "extra". Leaving out "value" instead throws missingProperty naming
        // isEnabled and value.
        1 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
            "value", reader)
        2 -> optionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionText",
            "optionText", reader)
        3 -> titleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleText",
            "titleText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null checks run only after endObject, so the whole object is consumed before a missing
    // key is reported. Each exception names both the Kotlin property and its JSON key.
    return SingleOptionPolicyData(
        policyId = policyId ?: throw Util.missingProperty("policyId", "type", reader),
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "value", reader),
        optionText = optionText ?: throw Util.missingProperty("optionText", "optionText", reader),
        titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SingleOptionPolicyData?) {
    // Null is rejected instead of being written as JSON null, so callers that need nullable output
    // must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.policyId)
    writer.name("value")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("optionText")
    stringAdapter.toJson(writer, value_.optionText)
    writer.name("titleText")
    stringAdapter.toJson(writer, value_.titleText)
    writer.endObject()
  }
}
