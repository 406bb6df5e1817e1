/*
 * Reads and writes UserNotificationFile as a JSON object with the keys key, name and
 * thumbnail_url. key and name go through a String adapter that rejects JSON null. thumbnail_url
 * goes through a nullable adapter, so an explicit null and an absent key both give a null
 * thumbnailUrl. fromJson gathers the values in a loop and builds the object only after the object
 * closes.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class UserNotificationFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationFile>() {
  /**
   * Positions 0, 1 and 2 map to the when branches in fromJson, so reordering this list means
   * changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "thumbnail_url")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * Same String type as stringAdapter, but declared nullable so a JSON null passes through instead
   * of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserNotificationFile").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationFile {
    var key: kotlin.String? = null
    var name: kotlin.String? = null
    var thumbnailUrl: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // There is no null check here, so an explicit null and a missing key both leave
        // thumbnailUrl null.
        2 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown properties are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"key":"a","name":null} throws in the name branch, while {"key":"a"} gets this
    // far and throws missingProperty for name.
    return UserNotificationFile(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumbnailUrl = thumbnailUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationFile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumbnail_url")
    // The name is written before the value, so whether a null thumbnailUrl appears in the output
    // depends on the writer's null-serialization setting.
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.endObject()
  }
}
