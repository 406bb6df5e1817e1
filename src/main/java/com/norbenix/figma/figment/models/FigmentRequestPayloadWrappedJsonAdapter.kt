/*
 * Converts FigmentRequestPayloadWrapped to and from JSON using the keys data and figment_metadata,
 * with the wrapper and metadata adapters taken from Moshi. fromJson records in mask0 whether
 * figment_metadata was read. If it was, the constructor is called directly; if not, the cached
 * Kotlin defaults constructor is called so that metadata takes its declared default. data is
 * always required. toJson writes both keys every time, so output always carries figment_metadata
 * even when it came from the default.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantOverride")
public class FigmentRequestPayloadWrappedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FigmentRequestPayloadWrapped>() {
  /**
   * Index 0 is data and index 1 is figment_metadata, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "figment_metadata")

  private val eventWrapperAdapter: JsonAdapter<FigmentEventWrapper> =
      moshi.adapter(FigmentEventWrapper::class.java, emptySet(), "data")

  private val metadataAdapter: JsonAdapter<FigmentMetadata> =
      moshi.adapter(FigmentMetadata::class.java, emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<FigmentRequestPayloadWrapped>? = null

  /**
   * The capacity of 50 is 21 prefix characters, 28 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FigmentRequestPayloadWrapped").append(')') }

  override fun fromJson(reader: JsonReader): FigmentRequestPayloadWrapped? {
    var data_: FigmentEventWrapper? = null
    var metadata: FigmentMetadata? = null
    // Only bit 1, for metadata as the second constructor parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              data_ = eventWrapperAdapter.fromJson(reader)
              if (data_ == null) {
                  throw Util.unexpectedNull("data_", "data", reader)
              }
          }
        1 -> {
              metadata = metadataAdapter.fromJson(reader)
              if (metadata == null) {
                  throw Util.unexpectedNull("metadata", "figment_metadata", reader)
              }
              // Clears bit 1 (value 2), so -1 becomes 0xfffffffd, which is -3. This runs only
              // after the null check, so metadata is non-null whenever the bit is clear.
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
    // The cast below cannot fail, because reaching this branch means the null check on metadata
    // already passed.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FigmentRequestPayloadWrapped(
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          metadata = metadata as FigmentMetadata
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          FigmentRequestPayloadWrapped::class.java.getDeclaredConstructor(FigmentEventWrapper::class.java,
          FigmentMetadata::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // With mask0 still -1, metadata is passed as null and the defaults constructor substitutes
      // its default, while data must still be present.
      return localConstructor.newInstance(
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          metadata,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FigmentRequestPayloadWrapped?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    eventWrapperAdapter.toJson(writer, value.data)
    writer.name("figment_metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }
}
