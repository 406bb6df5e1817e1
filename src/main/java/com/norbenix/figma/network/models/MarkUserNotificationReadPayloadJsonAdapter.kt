/*
 * Converts MarkUserNotificationReadPayload to and from a JSON object keyed "id" and "resolved_at".
 * fromJson reads the keys in any order and skips unknown ones. When a defaulted parameter appears,
 * it clears that parameter's bit in a mask. If resolved_at was present, it calls the primary
 * constructor. Otherwise it looks up the synthetic defaults constructor once, caches it, and
 * passes the mask so the missing value takes its Kotlin default. toJson always writes both keys
 * and refuses a null value.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Moshi-generated JSON adapter for MarkUserNotificationReadPayload. */
public class MarkUserNotificationReadPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarkUserNotificationReadPayload>() {
  /**
   * Position sets what selectName returns: 0 for "id", 1 for "resolved_at" and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "resolved_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "resolvedAt")

  @Volatile
  private var constructorRef: Constructor<MarkUserNotificationReadPayload>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MarkUserNotificationReadPayload").append(')') }

  override fun fromJson(reader: JsonReader): MarkUserNotificationReadPayload {
    var id: String? = null
    // This false reaches the defaults constructor only when resolved_at was absent, and there the
    // set mask bit makes the Kotlin default win over it.
    var resolvedAt: Boolean? = false
    // A set bit marks a parameter still to default; bit 1 (0x2) is resolvedAt, the second
    // constructor parameter.
    var mask = 0xffff_ffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> {
          resolvedAt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolvedAt",
              "resolved_at", reader)
          // Clearing bit 1 turns an untouched 0xffffffff into 0xfffffffd, the value checked after
          // the loop.
          mask = mask and 0xffff_fffd.toInt()
        }
        -1 -> {
          // Unknown name, skip and continue
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xffff_fffd.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be used
      return MarkUserNotificationReadPayload(
          id ?: throw Util.missingProperty("id", "id", reader),
          resolvedAt as Boolean
      )
    }
    // The constructor is looked up by reflection once and kept in the volatile field; two threads
    // racing here just both look it up and store the same constructor.
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      localConstructorRef =
          MarkUserNotificationReadPayload::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.Boolean::class.java, kotlin.Int::class.java,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
    }

    val result = localConstructorRef!!.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      resolvedAt,
      mask,
      null
      )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MarkUserNotificationReadPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("resolved_at")
    booleanAdapter.toJson(writer, value_.resolvedAt)
    writer.endObject()
  }
}
