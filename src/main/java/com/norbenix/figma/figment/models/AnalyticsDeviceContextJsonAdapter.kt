/*
 * Reads and writes AnalyticsDeviceContext as a JSON object through Moshi. fromJson collects each
 * known key into a nullable local and records in a bit mask which of the two defaulted parameters
 * appeared. If both appeared, it calls the constructor directly. Otherwise it reflectively calls
 * the Kotlin defaults constructor with the mask, so absent parameters take their declared
 * defaults, and it caches that constructor in a volatile field shared across calls. toJson writes
 * the seven keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsDeviceContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsDeviceContext>() {
  /**
   * Position here is the selectName index used by the when branches; for example,
   * adTrackingEnabled is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "advertisingId",
      "adTrackingEnabled", "manufacturer", "model", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "advertisingId")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of failing as
   * a primitive boolean would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "adTrackingEnabled")

  @Volatile
  private var constructorRef: Constructor<AnalyticsDeviceContext>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AnalyticsDeviceContext").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsDeviceContext {
    var id: String? = null
    var advertisingId: String? = null
    var adTrackingEnabled: Boolean? = null
    var manufacturer: String? = null
    var model: String? = null
    var name: String? = null
    var type: String? = null
    // Starts with every bit set; bit 1 stands for advertisingId and bit 2 for adTrackingEnabled,
    // and each is cleared when its key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          advertisingId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // provided and the constructor default is not used.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          adTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          manufacturer = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
        }
        4 -> {
          model = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("model", "model", reader)
        }
        5 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        6 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 and 2 cleared equals 0xFFFFFFF9, so this holds only when both optional keys
    // were read; if only advertisingId was read, mask0 is 0xFFFFFFFD and the reflective path runs.
    return if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AnalyticsDeviceContext(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          advertisingId = advertisingId,
          adTrackingEnabled = adTrackingEnabled,
          manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
              reader),
          model = model ?: throw Util.missingProperty("model", "model", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AnalyticsDeviceContext> =
          this.constructorRef ?: AnalyticsDeviceContext::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types in this lookup must match the seven properties in declaration order,
        // followed by the Int mask and the marker type.
        this.constructorRef = it
      }
      // Required properties still throw when missing; mask0 tells the constructor to use declared
      // defaults for parameters whose bit is still set, and the trailing null fills the marker
      // slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          advertisingId,
          adTrackingEnabled,
          manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
          model ?: throw Util.missingProperty("model", "model", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsDeviceContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("advertisingId")
    // The optional properties go through nullable adapters, so a null value is handed to the
    // writer instead of throwing.
    nullableStringAdapter.toJson(writer, value_.advertisingId)
    writer.name("adTrackingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.adTrackingEnabled)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
