/*
 * Converts RejectUserNotificationActionPayload to and from JSON through Moshi, mapping currentView
 * to the key current_view. id and current_view are required and throw when null or absent. medium
 * is optional and is the only property tracked in the mask. When medium arrives, the constructor
 * is called directly; otherwise Kotlin's synthetic default-arguments constructor is called by
 * reflection, so medium takes its declared default.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RejectUserNotificationActionPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<RejectUserNotificationActionPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "current_view", "medium")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorCache: Constructor<RejectUserNotificationActionPayload>? = null

  public override fun fromJson(reader: JsonReader): RejectUserNotificationActionPayload {
    var id: String? = null
    var currentView: String? = null
    var medium: String? = null
    // Only bit 2, the position of medium, is ever cleared. The bits for id and currentView stay
    // set, but those parameters have no defaults to apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> currentView = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentView", "current_view", reader)

        2 -> {
          medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium", "medium",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb means medium was read, and the throw above guarantees it is non-null, so the cast
    // cannot fail.
    return if (mask0 == 0xfffffffb.toInt()) {
      RejectUserNotificationActionPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        currentView = currentView ?: throw Util.missingProperty("currentView", "current_view",
            reader),
        medium = medium as String
      )
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RejectUserNotificationActionPayload> =
          this.constructorCache ?:
          RejectUserNotificationActionPayload::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // For JSON holding only id and current_view, mask0 stays -1 and medium is null, so the
      // constructor fills medium with "android". The required values are still checked before the
      // call.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          currentView ?: throw Util.missingProperty("currentView", "current_view", reader),
          medium,
          mask0,
      null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RejectUserNotificationActionPayload?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("current_view")
    stringAdapter.toJson(writer, value_.currentView)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.endObject()
  }

  /**
   * 57 is 21 prefix characters, 35 for the class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RejectUserNotificationActionPayload").append(')') }
}
