/*
 * Reads and writes MarkUserNotificationRead as a JSON object holding one required string, id,
 * skipping any other keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [MarkUserNotificationRead]. */
@Suppress("DEPRECATION")
public class MarkUserNotificationReadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkUserNotificationRead>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = "GeneratedJsonAdapter(MarkUserNotificationRead)"

  /**
   * Two distinct failures apply. {"id":null} throws unexpectedNull while reading, and {} throws
   * missingProperty after endObject. Only an object with a non-null string id builds a result, and
   * a repeated id keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): MarkUserNotificationRead {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkUserNotificationRead(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Emits exactly {"id":...}; a null value throws rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: MarkUserNotificationRead?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
