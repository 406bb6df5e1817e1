/*
 * Converts UpdateFilePermissionRoleRequest to and from JSON, mapping resourceId to the
 * resource_id_or_key key. fromJson reads keys in any order into nullable locals and skips unknown
 * keys. It builds the object only after the whole JSON object is consumed, so missing required
 * values surface at the end. toJson writes all five keys in a fixed order and hands the nested
 * user to the user-data adapter.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateFilePermissionRoleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateFilePermissionRoleRequest>() {
  /**
   * Each name's index here is its case number in fromJson's when, so adding or reordering names
   * must update both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseVersion", "id", "level",
      "resource_id_or_key", "user")

  /**
   * One int adapter serves both responseVersion and level.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "responseVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val updateFilePermissionRoleUserDataAdapter:
      JsonAdapter<UpdateFilePermissionRoleUserData> =
      moshi.adapter(UpdateFilePermissionRoleUserData::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UpdateFilePermissionRoleRequest {
    // Null here means the key has not been seen yet; a repeated key overwrites the earlier value.
    var responseVersion: Int? = null
    var id: String? = null
    var level: Int? = null
    var resourceId: String? = null
    var user: UpdateFilePermissionRoleUserData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, even for responseVersion, which gets its
        // default only when the key is absent.
        0 -> responseVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "responseVersion", "responseVersion", reader)

        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        2 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)

        3 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resourceId", "resource_id_or_key", reader)

        4 -> user = updateFilePermissionRoleUserDataAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("user", "user", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null throw missingProperty, while responseVersion falls back to 2; for
    // example {"id":"a","level":1,"resource_id_or_key":"k","user":{"email":"e"}} yields
    // responseVersion 2.
    return UpdateFilePermissionRoleRequest(
        responseVersion = responseVersion ?: 2,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id_or_key",
            reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers wanting null output must wrap the
   * adapter with nullSafe(). responseVersion is always written, including the default 2.
   */
  override fun toJson(writer: JsonWriter, value: UpdateFilePermissionRoleRequest?) {
    if(value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseVersion")
    intAdapter.toJson(writer, value.responseVersion)

    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("level")
    intAdapter.toJson(writer, value.level)

    writer.name("resource_id_or_key")
    stringAdapter.toJson(writer, value.resourceId)

    writer.name("user")
    updateFilePermissionRoleUserDataAdapter.toJson(writer, value.user)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFilePermissionRoleRequest)"
}
