/*
 * Reads and writes a PermissionTeam as a JSON object with one optional "name" string. Unlike the
 * adapters with required fields, it has no null or missing-key checks, so an absent key or a JSON
 * null leaves name null. Keys other than "name" are skipped together with their whole value,
 * nested objects included.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionTeamJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionTeam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): PermissionTeam {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A repeated "name" key keeps the last value read.
        0 -> name = this.nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PermissionTeam(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: PermissionTeam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PermissionTeam").append(')')
    }
}
