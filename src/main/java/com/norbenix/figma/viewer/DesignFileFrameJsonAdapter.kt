/*
 * Converts DesignFileFrame to and from JSON with required "id" and "name" and an optional "type".
 * fromJson records in a bit mask whether the defaulted "type" appeared. When it did, fromJson
 * calls the primary constructor; when it did not, it calls Kotlin's default-argument constructor
 * by reflection so the class's own default applies. The reflected constructor is cached in
 * constructorRef after the first lookup.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DesignFileFrameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DesignFileFrame>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Kept apart from stringAdapter so a JSON null for "type" is accepted rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DesignFileFrame>? = null

  override fun fromJson(reader: JsonReader): DesignFileFrame {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    // Starts with all bits set; clearing bit 2 (value 4) marks the third constructor parameter,
    // type, as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb equals -5, the mask after "type" was seen. Example: {"id":"a","name":"b"} leaves
    // mask0 at -1, so the reflective branch runs and type takes its default.
    return if (mask0 == 0xfffffffb.toInt()) {
      DesignFileFrame(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          type = type
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DesignFileFrame> =
          this.constructorRef ?:
              DesignFileFrame::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to default; the trailing null fills the
      // marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DesignFileFrame?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DesignFileFrame").append(')') }
}
