/*
 * Converts ExportAvailability to and from JSON; only "exportable" is required, and "formats",
 * "width" and "height" have constructor defaults. fromJson clears one mask bit for each defaulted
 * key it reads. If all three keys appeared, it calls the primary constructor; otherwise it calls
 * Kotlin's default-argument constructor by reflection, cached in constructorRef, so missing keys
 * take the class defaults. toJson writes all four keys in declaration order.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExportAvailabilityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExportAvailability>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exportable", "formats", "width",
      "height")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "exportable")

  private val formatsAdapter: JsonAdapter<List<ExportFormatInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExportFormatInfo::class.java),
      emptySet(), "formats")

  /**
   * Uses the boxed Int type so a JSON null maps to a null width or height; both dimensions share
   * it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  @Volatile
  private var constructorRef: Constructor<ExportAvailability>? = null

  override fun fromJson(reader: JsonReader): ExportAvailability {
    var exportable: Boolean? = null
    var formats: List<ExportFormatInfo>? = null
    var width: Int? = null
    var height: Int? = null
    // Bits 1, 2 and 3 (values 2, 4 and 8) stand for formats, width and height, the second to
    // fourth constructor parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exportable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exportable",
            "exportable", reader)
        1 -> {
          // Unlike width and height, an explicit null for formats throws instead of falling back
          // to the empty default.
          formats = formatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formats",
              "formats", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 equals -15, which means all three bits are cleared. Example:
    // {"exportable":true,"width":10} gives -1 and -5, which is -5. The reflective path then runs,
    // formats becomes emptyList() and height is null.
    return if (mask0 == 0xfffffff1.toInt()) {
      ExportAvailability(
          exportable = exportable ?: throw Util.missingProperty("exportable", "exportable", reader),
          formats = formats as List<ExportFormatInfo>,
          width = width,
          height = height
      )
    } else {
      // The parameter types must match the default-argument constructor: primitive boolean, List,
      // two boxed Integers, the int mask and the marker.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ExportAvailability> =
          this.constructorRef ?:
              ExportAvailability::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          exportable ?: throw Util.missingProperty("exportable", "exportable", reader),
          formats,
          width,
          height,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ExportAvailability?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exportable")
    booleanAdapter.toJson(writer, value.exportable)
    writer.name("formats")
    formatsAdapter.toJson(writer, value.formats)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExportAvailability").append(')') }
}
