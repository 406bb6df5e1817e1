/*
 * Converts AnalyticsUserTraitsContext to and from JSON, where anonymousId is required and the
 * other three strings are optional. fromJson records which optional keys appeared in an inverted
 * bit mask. It then picks the plain constructor when all of them were seen. Otherwise it calls the
 * Kotlin defaults constructor by reflection and caches that constructor. toJson always hands all
 * four fields to the writer.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnalyticsUserTraitsContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnalyticsUserTraitsContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("anonymousId", "name", "userId",
      "email")

  private val anonymousIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "anonymousId")

  /**
   * Shared by name, userId and email; it returns null for a JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<AnalyticsUserTraitsContext>? = null

  public override fun fromJson(reader: JsonReader): AnalyticsUserTraitsContext {
    var anonymousId: String? = null
    var name: String? = null
    var userId: String? = null
    var email: String? = null
    // Every bit starts set, meaning "use the default". Bits 1, 2 and 3 belong to name, userId and
    // email and are cleared when their key is seen. An explicit JSON null still counts as seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> anonymousId =
            anonymousIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymousId",
            "anonymousId", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, so every optional key was present. For
    // example, JSON with only anonymousId and email leaves mask0 at 0xfffffff7, which takes the
    // reflective path.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AnalyticsUserTraitsContext(
          anonymousId = anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId",
              reader),
          name = name,
          userId = userId,
          email = email
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AnalyticsUserTraitsContext> = this.constructorRef ?:
          AnalyticsUserTraitsContext::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the default-marker slot. mask0 tells the constructor which
      // parameters fall back to their defaults. A missing anonymousId still throws before the
      // call.
      return localConstructor.newInstance(
          anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId", reader),
          name,
          userId,
          email,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsUserTraitsContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("anonymousId")
    anonymousIdAdapter.toJson(writer, value_.anonymousId)
    writer.name("name")
    // A null optional value is handed to the writer as null; the writer's serializeNulls setting
    // decides whether the key appears.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AnalyticsUserTraitsContext").append(')') }
}
