/*
 * Reads and writes TimeoutMetadataResponse as an object with a single "metadata" key, handled by
 * the TimeoutMetadata adapter. A bit mask tracks whether the key appeared. That choice picks
 * either the plain constructor or a cached reflective constructor that applies the default.
 */
package com.norbenix.figma.idletimeout.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeoutMetadataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeoutMetadataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metadata")

  private val metadataAdapter: JsonAdapter<TimeoutMetadata> = moshi.adapter(TimeoutMetadata::class.java,
      emptySet(), "metadata")

  @Volatile
  private var constructorCache: Constructor<TimeoutMetadataResponse>? = null

  override fun fromJson(reader: JsonReader): TimeoutMetadataResponse {
    var metadata: TimeoutMetadata? = null
    // Bit 0 stands for metadata; it is cleared once the key is seen, even when the value is JSON
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metadata = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"metadata":null} gives mask0 0xfffffffe and this branch with null, while {} leaves
    // mask0 at -1, so the else branch runs and the constructor fills in the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      TimeoutMetadataResponse(
        metadata = metadata
      )
    } else {
      // Cached after the first lookup; a race between threads only repeats the same lookup.
      val localConstructor = this.constructorCache ?:
      TimeoutMetadataResponse::class.java.getDeclaredConstructor(TimeoutMetadata::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      localConstructor.newInstance(
          metadata,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TimeoutMetadataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TimeoutMetadataResponse").append(')') }
}
