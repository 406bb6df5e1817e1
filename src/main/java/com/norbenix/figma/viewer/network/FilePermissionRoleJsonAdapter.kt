/*
 * Converts FilePermissionRole to and from a JSON object through Moshi. The constructor asks the
 * Moshi instance for one delegate adapter per value type. fromJson reads names in any order,
 * matches each against a fixed option table and keeps its value in a local variable. A required
 * field fails as soon as it holds an explicit null, and fails again after the object closes if it
 * never appeared, so a partly filled role is never returned. toJson writes all ten names in
 * declaration order through the same delegates.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FilePermissionRoleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilePermissionRole>() {
  /**
   * Each name's position here is the branch number in the when of fromJson, so reordering or
   * inserting a name means renumbering those branches too.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id",
      "pendingEmail",
      "level",
      "updatedAt",
      "createdAt",
      "resourceId",
      "resourceType",
      "userId",
      "pending",
      "user",
    )

  /**
   * This non-null string delegate also reads and writes resourceId and resourceType.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * This delegate is shared with userId; both fields are nullable strings, so a JSON null is kept
   * as null rather than rejected.
   */
  private val pendingEmailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pendingEmail")
  private val levelAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")
  /**
   * This delegate also serves createdAt; how a date is parsed and written depends on the Date
   * adapter registered with the Moshi instance.
   */
  private val updatedAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "updatedAt")
  private val pendingAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "pending")
  private val userAdapter: JsonAdapter<FilePermissionUserMetadata?> =
    moshi.adapter(FilePermissionUserMetadata::class.java, emptySet(), "user")

  override fun toString(): String = "GeneratedJsonAdapter(FilePermissionRole)"

  /**
   * Locals start as null so that an absent key can be told apart from a value that was read. For
   * example, {"id":"a","level":2} with nothing else gets past the loop and then throws
   * missingProperty for updatedAt, the first required field still null.
   */
  override fun fromJson(reader: JsonReader): FilePermissionRole {
    var id: String? = null
    var pendingEmail: String? = null
    var level: Int? = null
    var updatedAt: Date? = null
    var createdAt: Date? = null
    var resourceId: String? = null
    var resourceType: String? = null
    var userId: String? = null
    var pending: Boolean? = null
    var user: FilePermissionUserMetadata? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for a name outside the table; a
      // repeated name simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // An explicit null for a required field throws here, naming the field, before the loop
          // can go on.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }

        // An absent key and an explicit null both leave pendingEmail null, so callers cannot tell
        // them apart; the same holds for userId and user.
        1 -> pendingEmail = pendingEmailAdapter.fromJson(reader)
        2 -> {
          level = levelAdapter.fromJson(reader)
          if (level == null) {
            throw Util.unexpectedNull("level", "level", reader)
          }
        }

        3 -> {
          updatedAt = updatedAtAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          }
        }

        4 -> {
          createdAt = updatedAtAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
        }

        5 -> {
          resourceId = idAdapter.fromJson(reader)
          if (resourceId == null) {
            throw Util.unexpectedNull("resourceId", "resourceId", reader)
          }
        }

        6 -> {
          resourceType = idAdapter.fromJson(reader)
          if (resourceType == null) {
            throw Util.unexpectedNull("resourceType", "resourceType", reader)
          }
        }

        7 -> userId = pendingEmailAdapter.fromJson(reader)
        8 -> {
          pending = pendingAdapter.fromJson(reader)
          if (pending == null) {
            throw Util.unexpectedNull("pending", "pending", reader)
          }
        }

        9 -> user = userAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so they fire only for required keys that never appeared;
    // passing them smart-casts each local to non-null for the constructor call.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (level == null) {
      throw Util.missingProperty("level", "level", reader)
    }
    if (updatedAt == null) {
      throw Util.missingProperty("updatedAt", "updatedAt", reader)
    }
    if (createdAt == null) {
      throw Util.missingProperty("createdAt", "createdAt", reader)
    }
    if (resourceId == null) {
      throw Util.missingProperty("resourceId", "resourceId", reader)
    }
    if (resourceType == null) {
      throw Util.missingProperty("resourceType", "resourceType", reader)
    }
    if (pending == null) {
      throw Util.missingProperty("pending", "pending", reader)
    }
    return FilePermissionRole(
      id = id,
      pendingEmail = pendingEmail,
      level = level,
      updatedAt = updatedAt,
      createdAt = createdAt,
      resourceId = resourceId,
      resourceType = resourceType,
      userId = userId,
      pending = pending,
      user = user,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: FilePermissionRole?,
  ) {
    // A null value throws instead of writing JSON null; wrapping this adapter with nullSafe() is
    // the way to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including nullable ones, which are passed to their delegate as null.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("pendingEmail")
    pendingEmailAdapter.toJson(writer, value.pendingEmail)
    writer.name("level")
    levelAdapter.toJson(writer, value.level)
    writer.name("updatedAt")
    updatedAtAdapter.toJson(writer, value.updatedAt)
    writer.name("createdAt")
    updatedAtAdapter.toJson(writer, value.createdAt)
    writer.name("resourceId")
    idAdapter.toJson(writer, value.resourceId)
    writer.name("resourceType")
    idAdapter.toJson(writer, value.resourceType)
    writer.name("userId")
    pendingEmailAdapter.toJson(writer, value.userId)
    writer.name("pending")
    pendingAdapter.toJson(writer, value.pending)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
