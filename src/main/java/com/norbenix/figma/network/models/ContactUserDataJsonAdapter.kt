/*
 * Reads and writes ContactUserData as JSON. fromJson collects each key into a local and uses a bit
 * mask to track which optional keys appeared. It then calls the primary constructor directly, or,
 * when some optional key was absent, calls Kotlin's default-argument constructor, which is found
 * once by reflection and cached. toJson writes all six keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactUserDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactUserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "handle", "email", "img_url",
      "es_score", "recent_user_action_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "elasticSearchScore")

  /**
   * Caches the reflective default-argument constructor. Volatile makes a value stored by one
   * thread visible to others, and a race on first use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContactUserData>? = null

  override fun fromJson(reader: JsonReader): ContactUserData {
    var id: String? = null
    var handle: String? = null
    var email: String? = null
    var thumbnailUrl: String? = null
    var elasticSearchScore: Float? = null
    var recentUserActionTimestamp: String? = null
    reader.beginObject()
    // The mask starts with every bit set. Bits 2 to 5 stand for email, thumbnailUrl,
    // elasticSearchScore and recentUserActionTimestamp, and a bit is cleared when its key is read,
    // even if the value is JSON null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle", "handle",
              reader)
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          elasticSearchScore = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          recentUserActionTimestamp = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, so this branch runs only when all four optional
    // keys were present. Example: input with only id, handle and email clears just bit 2, giving
    // 0xfffffffb. That does not match, so the reflective path runs and the other three fields take
    // their defaults.
    if (mask == 0xffffffc3.toInt()) {
      return ContactUserData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
          email = email,
          thumbnailUrl = thumbnailUrl,
          elasticSearchScore = elasticSearchScore,
          recentUserActionTimestamp = recentUserActionTimestamp
      )
    } else {
      // The lookup signature is the six properties followed by the Int mask and the marker type
      // that Kotlin appends to a default-argument constructor.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ContactUserData> =
          this.constructorRef ?: ContactUserData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Each set bit in mask tells that constructor to use the declared default for that
      // parameter, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          handle ?: throw Util.missingProperty("handle", "handle", reader),
          email,
          thumbnailUrl,
          elasticSearchScore,
          recentUserActionTimestamp,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ContactUserData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("handle")
    stringAdapter.toJson(writer, value.handle)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("es_score")
    nullableFloatAdapter.toJson(writer, value.elasticSearchScore)
    writer.name("recent_user_action_date")
    nullableStringAdapter.toJson(writer, value.recentUserActionTimestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContactUserData)"
}
