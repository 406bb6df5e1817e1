/*
 * Converts UserData to and from a JSON object, matching each property to the key of the same name.
 * The field adapters are fetched from the Moshi instance once, at construction, and reused on
 * every call. fromJson accepts the keys in any order, skips unknown keys, and keeps the last value
 * when a key repeats. Required keys are checked only after the closing brace, so a missing key
 * fails at that point. toJson writes all seven keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserData>() {
  /**
   * The order of these names sets the indices that selectName returns, so adding or reordering a
   * name needs the same change in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "name",
    "email",
    "handle",
    "img_url",
    "created_at",
    "locale"
  )
  /**
   * This adapter serves id, name, email, handle and locale; the trailing "id" only labels this
   * adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "id"
  )
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "img_url"
  )
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
    Date::class.java,
    emptySet(),
    "created_at"
  )

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(")
      append("UserData")
      append(')')
    }
  }

  @Suppress("DuplicatedCode")
  override fun fromJson(reader: JsonReader): UserData {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var handle: String? = null
    var imgUrl: String? = null
    var createdAt: Date? = null
    var locale: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> name = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("name", "name", reader)

        2 -> email = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("email", "email", reader)

        3 -> handle = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("handle", "handle", reader)

        // A JSON null or an absent img_url key leaves imgUrl null, with no error.
        4 -> imgUrl = nullableStringAdapter.fromJson(reader)

        5 -> createdAt = dateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("created_at", "created_at", reader)

        6 -> locale = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("locale", "locale", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, naming the property and the JSON key; for
    // example, an object without "id" fails even when every other key is present.
    return UserData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      email = email ?: throw Util.missingProperty("email", "email", reader),
      handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
      img_url = imgUrl,
      created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
      locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
    )
  }

  /**
   * Writing a null UserData throws instead of emitting JSON null; nullable values need this
   * adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("handle")
    stringAdapter.toJson(writer, value_.handle)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.img_url)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.created_at)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
