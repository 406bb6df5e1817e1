/*
 * Reads and writes the single-field user object nested in both the permission request and response
 * JSON. fromJson takes only an email key and skips any others. It throws if email is null or never
 * appears. toJson writes just that key.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateFilePermissionRoleUserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateFilePermissionRoleUserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): UpdateFilePermissionRoleUserData {
    var email: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null email fails at once with unexpectedNull, which is a different error from the
        // missingProperty raised when the key is absent.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateFilePermissionRoleUserData(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  /**
   * Null values are refused; the request and response adapters never pass null, because user is
   * non-nullable in both.
   */
  override fun toJson(writer: JsonWriter, value: UpdateFilePermissionRoleUserData?) {
    if(value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFilePermissionRoleUserData)"
}
