/*
 * Converts User to and from a JSON object with the keys id, name, email, handle, imageUrl,
 * created_at and locale. fromJson collects each key into a nullable local and validates it twice.
 * A JSON null for any key but imageUrl throws at once through unexpectedNull. A key left absent
 * throws through missingProperty after the object closes. Only imageUrl may be null or missing.
 */
package com.norbenix.figma.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "handle",
      "imageUrl", "created_at", "locale")

  /**
   * The type is non-null, but fromJson can still return null for a JSON null, hence the elvis
   * checks below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String class as stringAdapter, typed nullable so imageUrl can hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * created_at is parsed and written in whatever format the Date adapter supplied by this Moshi
   * instance uses.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "created_at")

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var handle: String? = null
    var imageUrl: String? = null
    var createdAt: Date? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the Kotlin property and the JSON key; here they match.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        3 -> {
          handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle", "handle",
              reader)
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          // The JSON key created_at fills the property createdAt, so the error passes both names.
          createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
              "created_at", reader)
        }
        6 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments run in written order, so the first absent key wins. For example,
    // {"id":"1","name":"a"} fails on email, not on handle or locale.
    return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
        imageUrl = imageUrl,
        createdAt = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("handle")
    stringAdapter.toJson(writer, value.handle)
    writer.name("imageUrl")
    // A null imageUrl is written as JSON null rather than left out, so every key always appears.
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("created_at")
    dateAdapter.toJson(writer, value.createdAt)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }
}
