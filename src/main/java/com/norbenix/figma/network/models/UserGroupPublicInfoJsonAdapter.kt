/*
 * Maps UserGroupPublicInfo to and from a JSON object with the required string keys id and name.
 * Both keys share one string adapter. Parsing throws if either value is JSON null or either key is
 * missing, and it ignores any other keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@kotlin.Suppress("DEPRECATION_ERROR")
class UserGroupPublicInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserGroupPublicInfo>() {
  override fun fromJson(reader: JsonReader): UserGroupPublicInfo {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checking for absence only after endObject lets the keys arrive in any order, so
    // {"name":"n","id":"1"} parses the same as the reverse order.
    return UserGroupPublicInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserGroupPublicInfo?) {
    // A null value throws rather than writing JSON null; wrap the adapter with nullSafe() to allow
    // it.
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserGroupPublicInfo)"

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "id")
}
