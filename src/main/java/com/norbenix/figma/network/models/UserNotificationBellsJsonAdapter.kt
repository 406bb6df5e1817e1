/*
 * Converts UserNotificationBells to and from JSON, mapping the snake_case keys profile_bells and
 * user_bells to camelCase properties. Two map adapters are obtained from Moshi at construction:
 * one for a flat String-to-Boolean map and one for a String-keyed map of such maps. fromJson reads
 * the keys in any order and skips unknown ones. It requires both keys once the object closes.
 * toJson always writes both keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserNotificationBellsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationBells>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "profile_bells",
    "user_bells"
  )
  /**
   * Boolean::class.javaObjectType requests the boxed java.lang.Boolean, because map values cannot
   * be primitives.
   */
  private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(
    Types.newParameterizedType(
      MutableMap::class.java,
      String::class.java,
      Boolean::class.javaObjectType
    ),
    emptySet(),
    "profileBells"
  )
  /**
   * The nested type lets JSON such as {"a": {"b": true}} decode in one call, so that
   * userBells["a"]["b"] is true.
   */
  private val mapOfStringMapOfStringBooleanAdapter: JsonAdapter<Map<String, Map<String, Boolean>>> = moshi.adapter(
    Types.newParameterizedType(
      MutableMap::class.java,
      String::class.java,
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        Boolean::class.javaObjectType
      )
    ),
    emptySet(),
    "userBells"
  )

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(")
    append("UserNotificationBells")
    append(')')
  }

  @Suppress("DuplicatedCode")
  override fun fromJson(reader: JsonReader): UserNotificationBells {
    reader.beginObject()
    var profileBells: Map<String, Boolean>? = null
    var userBells: Map<String, Map<String, Boolean>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value throws here, with the Kotlin property name first and the JSON key
        // second.
        0 -> profileBells = mapOfStringBooleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("profileBells", "profile_bells", reader)

        1 -> userBells = mapOfStringMapOfStringBooleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("userBells", "user_bells", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Returns only if both keys appeared; an absent key throws, naming profileBells or userBells.
    return UserNotificationBells(
      profileBells = profileBells ?: throw Util.missingProperty("profileBells", "profile_bells", reader),
      userBells = userBells ?: throw Util.missingProperty("userBells", "user_bells", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationBells?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_bells")
    mapOfStringBooleanAdapter.toJson(writer, value_.profileBells)
    writer.name("user_bells")
    mapOfStringMapOfStringBooleanAdapter.toJson(writer, value_.userBells)
    writer.endObject()
  }
}
