/*
 * Converts a NativeLoadTimePayload to and from a JSON object with two required keys,
 * "userLoadStartTime" and "nativeViewerSessionId". Each key's value goes through one delegate
 * fetched from Moshi at construction: a Long delegate for the time and a String delegate for the
 * id. Reading accepts the keys in any order and skips unknown ones. A null value fails as soon as
 * it is read, while an absent key fails only after the closing brace.
 */
package com.norbenix.figma.webviewconnector.interfaces.webapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeLoadTimePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<NativeLoadTimePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userLoadStartTime",
      "nativeViewerSessionId")

  /**
   * The Long delegate reads integral JSON numbers such as 1234 and rejects fractional ones such as
   * 12.5 with an error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "userLoadStartTime")

  private val stringAdapter: JsonAdapter<String>
      = moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  override fun fromJson(reader: JsonReader): NativeLoadTimePayload {
    var userLoadStartTime: Long? = null
    var nativeViewerSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> userLoadStartTime = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userLoadStartTime", "userLoadStartTime", reader)
        1 -> nativeViewerSessionId = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nativeViewerSessionId", "nativeViewerSessionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NativeLoadTimePayload(
        userLoadStartTime = userLoadStartTime ?: throw Util.missingProperty("userLoadStartTime",
            "userLoadStartTime", reader),
        nativeViewerSessionId = nativeViewerSessionId ?: throw
            Util.missingProperty("nativeViewerSessionId", "nativeViewerSessionId", reader)
    )
  }

  /**
   * Writing requires a non-null value. Callers with a payload that may be null must use the
   * nullSafe() wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: NativeLoadTimePayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userLoadStartTime")
    this.longAdapter.toJson(writer, value.userLoadStartTime)
    writer.name("nativeViewerSessionId")
    this.stringAdapter.toJson(writer, value.nativeViewerSessionId)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NativeLoadTimePayload").append(')')
    }
}
