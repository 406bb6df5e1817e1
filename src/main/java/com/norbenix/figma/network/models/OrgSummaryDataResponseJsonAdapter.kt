/*
 * Converts OrgSummaryDataResponse to and from JSON through Moshi, with all three keys required.
 * fromJson reads keys in any order and throws at once on an explicit null. After the object ends,
 * it throws for any key that never appeared. There is no mask or default handling because no
 * property has a default. orgSummary is delegated to the adapter Moshi supplies for
 * OrgSummaryData.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrgSummaryDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrgSummaryDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "orgId", "orgSummary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val orgSummaryAdapter: JsonAdapter<OrgSummaryData> =
      moshi.adapter(OrgSummaryData::class.java, emptySet(), "orgSummary")

  public override fun fromJson(reader: JsonReader): OrgSummaryDataResponse {
    var userId: String? = null
    var orgId: String? = null
    var orgSummary: OrgSummaryData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null throws here instead of
        // reaching the non-null constructor parameter.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)

        1 -> orgId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgId", "orgId",
            reader)

        2 -> orgSummary = orgSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "orgSummary", "orgSummary", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required value that is absent from the object throws missingProperty, so no partial
    // response is built.
    return OrgSummaryDataResponse(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        orgId = orgId ?: throw Util.missingProperty("orgId", "orgId", reader),
        orgSummary = orgSummary ?: throw Util.missingProperty("orgSummary", "orgSummary", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrgSummaryDataResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("orgId")
    stringAdapter.toJson(writer, value_.orgId)
    writer.name("orgSummary")
    orgSummaryAdapter.toJson(writer, value_.orgSummary)
    writer.endObject()
  }

  /**
   * 44 is the prefix's 21 characters, the 22-character class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrgSummaryDataResponse").append(')') }
}
