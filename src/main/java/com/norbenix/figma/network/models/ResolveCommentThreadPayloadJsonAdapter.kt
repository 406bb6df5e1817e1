/*
 * Reads and writes ResolveCommentThreadPayload as a JSON object with one boolean key, resolved_at,
 * which maps to isResolved. fromJson matches each name against the options table. It rejects a
 * JSON null for the key and also rejects an object without it. toJson always writes the key.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveCommentThreadPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolveCommentThreadPayload>() {
  /**
   * selectName returns index 0 for resolved_at and -1 for any other name, and the when branches
   * below rely on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resolved_at")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isResolved")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ResolveCommentThreadPayload").append(')') }

  override fun fromJson(reader: JsonReader): ResolveCommentThreadPayload {
    var isResolved: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isResolved = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isResolved", "resolved_at", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If isResolved is still null here, the key never appeared, so the object is rejected rather
    // than defaulted to false.
    return ResolveCommentThreadPayload(
        isResolved = isResolved ?: throw Util.missingProperty("isResolved", "resolved_at",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResolveCommentThreadPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resolved_at")
    booleanAdapter.toJson(writer, value_.isResolved)
    writer.endObject()
  }
}
