/*
 * Reads and writes UserLastActiveAt as a one-key JSON object. Reading leaves the timestamp null
 * when the key is absent or its value is null, and skips any other key. Writing emits the single
 * key with the current value.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserLastActiveAtJsonAdapter(moshi: Moshi) : JsonAdapter<UserLastActiveAt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idle_timeout_last_active_at")

  /**
   * javaObjectType asks for the boxed Long, so this adapter is typed Long? and can carry null.
   */
  private val timestampAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestampUtc")

  override fun fromJson(reader: JsonReader): UserLastActiveAt {
    var timestampUtc: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check, so {} and {"idle_timeout_last_active_at":null} both produce timestampUtc
        // null.
        0 -> timestampUtc = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLastActiveAt(
        timestampUtc = timestampUtc
    )
  }

  override fun toJson(writer: JsonWriter, value: UserLastActiveAt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idle_timeout_last_active_at")
    timestampAdapter.toJson(writer, value.timestampUtc)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserLastActiveAt").append(')') }
}
