/*
 * Reads and writes MarkAllUserNotificationsReadPayloadV2 as a JSON object with two optional string
 * keys. No key is required, so any object, even an empty one, yields a payload.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarkAllUserNotificationsReadPayloadV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkAllUserNotificationsReadPayloadV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_org_id",
      "current_team_id")

  /**
   * One nullable string adapter serves both fields, since they share the same type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currentOrgId")

  override fun fromJson(reader: JsonReader): MarkAllUserNotificationsReadPayloadV2 {
    var currentOrgId: String? = null
    var currentTeamId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both leave the field null, and a repeated key keeps
        // its last value.
        0 -> currentOrgId = stringAdapter.fromJson(reader)
        1 -> currentTeamId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkAllUserNotificationsReadPayloadV2(
        currentOrgId = currentOrgId,
        currentTeamId = currentTeamId
    )
  }

  override fun toJson(writer: JsonWriter, value: MarkAllUserNotificationsReadPayloadV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_org_id")
    // Both keys are always named. Whether a null value appears as JSON null or is dropped depends
    // on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.currentOrgId)
    writer.name("current_team_id")
    stringAdapter.toJson(writer, value.currentTeamId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MarkAllUserNotificationsReadPayloadV2)"
}
