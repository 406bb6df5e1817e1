/*
 * Converts MarkUserNotificationActedUponPayload to and from a JSON object with keys id,
 * resolved_at, rejected_at, currentView and medium, reading resolved_at and rejected_at as
 * booleans and the rest as strings. fromJson collects each value into a local variable, tracking
 * in mask0 whether medium appeared. If it did, the primary constructor is called directly. If not,
 * a reflectively found defaults constructor is called and cached in constructorRef. toJson writes
 * all five keys back through the same two shared adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [JsonAdapter] for [MarkUserNotificationActedUponPayload]. */
@Suppress("DEPRECATION")
public class MarkUserNotificationActedUponPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkUserNotificationActedUponPayload>() {
  /**
   * The index of each name here is the when branch it reaches in fromJson (id is 0, medium is 4),
   * and selectName returns -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "resolved_at",
      "rejected_at", "currentView", "medium")

  /**
   * One String adapter serves id, currentView and medium in both directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by resolved_at and rejected_at.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "resolvedAt")

  /**
   * Filled on the first payload that lacks medium and reused afterwards. Volatile makes a stored
   * value visible to other threads, and concurrent first calls at worst each look up and store the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MarkUserNotificationActedUponPayload>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(MarkUserNotificationActedUponPayload)"

  public override fun fromJson(reader: JsonReader): MarkUserNotificationActedUponPayload {
    var id: String? = null
    var resolvedAt: Boolean? = null
    var rejectedAt: Boolean? = null
    var currentView: String? = null
    var medium: String? = null
    // Bit 4 is cleared once "medium" was read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, while an absent key is caught only
          // after the loop as missingProperty. A repeated key simply overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          resolvedAt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolvedAt",
              "resolved_at", reader)
        }
        2 -> {
          rejectedAt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejectedAt",
              "rejected_at", reader)
        }
        3 -> {
          currentView = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentView",
              "currentView", reader)
        }
        4 -> {
          medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium", "medium",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next name, so unknown
          // keys never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when medium was read, so the cast of medium to String cannot fail and no
    // reflection is needed.
    if (mask0 == 0x10.inv()) {
      return MarkUserNotificationActedUponPayload(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          resolvedAt = resolvedAt ?: throw Util.missingProperty("resolvedAt", "resolved_at", reader),
          rejectedAt = rejectedAt ?: throw Util.missingProperty("rejectedAt", "rejected_at", reader),
          currentView = currentView ?: throw Util.missingProperty("currentView", "currentView",
              reader),
          medium = medium as String
      )
    } else {
      // Use the synthetic defaults constructor so the missing "medium" gets its default value.
      val localConstructor: Constructor<MarkUserNotificationActedUponPayload> =
          this.constructorRef ?: MarkUserNotificationActedUponPayload::class.java
              .getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 still has bit 4 set, and bit 4 matches the fifth parameter, so the synthetic
      // constructor substitutes medium's declared default for the null passed in. The four
      // required fields still throw missingProperty if absent.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          resolvedAt ?: throw Util.missingProperty("resolvedAt", "resolved_at", reader),
          rejectedAt ?: throw Util.missingProperty("rejectedAt", "rejected_at", reader),
          currentView ?: throw Util.missingProperty("currentView", "currentView", reader),
          medium,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes all five keys in a fixed order. A null payload throws instead of producing JSON
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: MarkUserNotificationActedUponPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("resolved_at")
    booleanAdapter.toJson(writer, value_.resolvedAt)
    writer.name("rejected_at")
    booleanAdapter.toJson(writer, value_.rejectedAt)
    writer.name("currentView")
    stringAdapter.toJson(writer, value_.currentView)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.endObject()
  }
}
