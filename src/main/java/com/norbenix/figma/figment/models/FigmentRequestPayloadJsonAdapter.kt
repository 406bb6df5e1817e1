/*
 * Converts FigmentRequestPayload<DATA> to and from a JSON object with the keys "data" and
 * "figment_metadata". The payload body goes through an adapter built for the single type argument,
 * and the metadata goes through a FigmentMetadata adapter. On read, a bit mask records whether
 * metadata was seen. If it was, the primary constructor is called; if not, a constructor found by
 * reflection and taking the mask is used, so the class's own default applies. That constructor
 * lookup is cached in a volatile field shared across calls.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class FigmentRequestPayloadJsonAdapter<DATA>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<FigmentRequestPayload<DATA>>() {
  init {
    // types[0] is read below, so any other count is rejected here rather than failing later with
    // an index error or the wrong adapter.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [DATA], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "figment_metadata")

  private val dataAdapter: JsonAdapter<DATA> = moshi.adapter(types[0],
      emptySet(), "data")

  private val metadataAdapter: JsonAdapter<FigmentMetadata> =
      moshi.adapter(FigmentMetadata::class.java, emptySet(), "metadata")

  @Volatile
  private var constructorCache: Constructor<FigmentRequestPayload<DATA>>? = null

  override fun fromJson(reader: JsonReader): FigmentRequestPayload<DATA> {
    var data_: DATA? = null
    var metadata: FigmentMetadata? = null
    // All bits start set, and clearing bit 1 marks metadata as present; data never clears a bit,
    // so it is always required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
          metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "figment_metadata", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"data":1,"figment_metadata":{...}} leaves mask0 at 0xfffffffd and takes this
    // direct path, while with metadata absent mask0 stays -1 and the else branch runs; the cast
    // holds because a present metadata was already checked non-null.
    return if (mask0 == 0xfffffffd.toInt()) {
      FigmentRequestPayload<DATA>(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        metadata = metadata as FigmentMetadata
      )
    } else {
      // Two threads racing here both find the same constructor, so the extra store only repeats
      // work; bits still set in mask0 tell that constructor which parameters take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FigmentRequestPayload<DATA>> = this.constructorCache ?:
      (FigmentRequestPayload::class.java.getDeclaredConstructor(Object::class.java,
          FigmentMetadata::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<FigmentRequestPayload<DATA>>).also { this.constructorCache = it }
      localConstructor.newInstance(
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          metadata,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FigmentRequestPayload<DATA>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("figment_metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FigmentRequestPayload").append(')') }
}
