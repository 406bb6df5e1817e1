/*
 * Moshi adapter that reads and writes StatsigTest as a JSON object. fromJson collects value and
 * native_session_sequence_id in any order and skips unknown keys. It constructs the event from
 * value alone, then assigns the sequence id afterward. Separate Boolean and String adapters are
 * fetched once from the Moshi instance when the adapter is created.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StatsigTestJsonAdapter(moshi: Moshi) : JsonAdapter<StatsigTest>() {
  /**
   * Index 0 is value and index 1 is native_session_sequence_id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value",
      "native_session_sequence_id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nativeSessionSequenceId")

  override fun fromJson(reader: JsonReader): StatsigTest {
    var value: Boolean? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors label the property value__ rather than value, for both explicit nulls and missing
        // keys. A null here fails before the loop ends.
        0 -> value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatsigTest(
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    ).apply {
          // An absent sequence id leaves the default already on the new object untouched.
          this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
  }

  override fun toJson(writer: JsonWriter, value_: StatsigTest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are emitted in a fixed order: value first, then the sequence id.
    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StatsigTest)"
}
