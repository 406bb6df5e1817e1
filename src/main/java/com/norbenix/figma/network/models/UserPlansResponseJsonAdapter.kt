/*
 * Reads and writes UserPlansResponse as a JSON object with one required "plans" array, handing
 * each element to the UserPlan adapter obtained from Moshi. fromJson walks the object's names,
 * keeps the last "plans" value seen and skips unknown names. It builds the result only after
 * endObject, so a JSON null throws at once, while an absent key throws at the end.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserPlansResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPlansResponse>() {
  /**
   * Index 0 from selectName means "plans"; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plans")

  private val plansAdapter: JsonAdapter<List<UserPlan>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlan::class.java),
      emptySet(), "plans")

  override fun fromJson(reader: JsonReader): UserPlansResponse {
    var plans: List<UserPlan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> plans = plansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plans", "plans",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserPlansResponse(
        plans = plans ?: throw Util.missingProperty("plans", "plans", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPlansResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plans")
    plansAdapter.toJson(writer, value.plans)
    writer.endObject()
  }

  /**
   * Capacity 39 is exactly 21 + 17 + 1 characters of the returned text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserPlansResponse").append(')') }
}
