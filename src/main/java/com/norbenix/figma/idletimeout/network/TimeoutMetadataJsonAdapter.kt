/*
 * Reads and writes TimeoutMetadata as a JSON object with five idle_timeout_* keys. One String
 * adapter serves the three nullable text fields, and one Long adapter serves the two required
 * numbers. Reading accepts a null or absent text field as null. It rejects a null number at once
 * and an absent number after the object ends, and it skips unknown keys. Writing emits all five
 * keys in a fixed order.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeoutMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<TimeoutMetadata>() {
  /**
   * This order defines the indices matched in fromJson: 0 source, 1 last active, 2 duration, 3 org
   * name, 4 org id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idle_timeout_source",
      "idle_timeout_last_active_at", "idle_timeout_duration_in_secs", "idle_timeout_org_name",
      "idle_timeout_org_id")

  /**
   * The "source" label names only this adapter, which also serves orgName and orgId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "source")

  /**
   * Likewise shared by lastActiveAtUtcSeconds and durationSeconds.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastActiveAtUtcSeconds")

  override fun fromJson(reader: JsonReader): TimeoutMetadata {
    var source: String? = null
    var lastActiveAtUtcSeconds: Long? = null
    var durationSeconds: Long? = null
    var orgName: String? = null
    var orgId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, because the String fields are nullable and a JSON null is stored as
        // is.
        0 -> source = stringAdapter.fromJson(reader)
        // A JSON null for a required number fails here, before the rest of the object is read.
        1 -> lastActiveAtUtcSeconds = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastActiveAtUtcSeconds", "idle_timeout_last_active_at",
            reader)
        2 -> durationSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "durationSeconds", "idle_timeout_duration_in_secs", reader)
        3 -> orgName = stringAdapter.fromJson(reader)
        4 -> orgId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"idle_timeout_last_active_at":10} with no duration key throws a missing-property
    // error for durationSeconds; text fields never seen stay null.
    return TimeoutMetadata(
        source = source,
        lastActiveAtUtcSeconds = lastActiveAtUtcSeconds ?: throw Util.missingProperty(
            "lastActiveAtUtcSeconds", "idle_timeout_last_active_at", reader),
        durationSeconds = durationSeconds ?: throw Util.missingProperty("durationSeconds",
            "idle_timeout_duration_in_secs", reader),
        orgName = orgName,
        orgId = orgId
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeoutMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idle_timeout_source")
    stringAdapter.toJson(writer, value.source)
    writer.name("idle_timeout_last_active_at")
    longAdapter.toJson(writer, value.lastActiveAtUtcSeconds)
    writer.name("idle_timeout_duration_in_secs")
    longAdapter.toJson(writer, value.durationSeconds)
    writer.name("idle_timeout_org_name")
    stringAdapter.toJson(writer, value.orgName)
    writer.name("idle_timeout_org_id")
    stringAdapter.toJson(writer, value.orgId)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TimeoutMetadata").append(')') }
}
