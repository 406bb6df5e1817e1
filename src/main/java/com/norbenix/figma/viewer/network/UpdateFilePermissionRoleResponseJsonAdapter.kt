/*
 * Parses and writes UpdateFilePermissionRoleResponse JSON, translating the keys updated_at,
 * created_at, resource_id_or_key and resource_type to the Kotlin properties. Each field is read
 * into a nullable local, then the constructor call checks that every non-nullable field arrived.
 * pendingEmail and userId are the only fields allowed to be absent or null. The nested user and
 * both timestamps go through adapters obtained from the Moshi instance at construction time.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UpdateFilePermissionRoleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateFilePermissionRoleResponse>() {
  /**
   * Positions 0 to 9 are the when branches in fromJson, so keep the two in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pendingEmail", "level",
      "updated_at", "created_at", "resource_id_or_key", "resource_type", "userId", "pending",
      "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String type as stringAdapter, but a null result from it is accepted rather than turned
   * into an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pendingEmail")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  /**
   * Obtained from the Moshi instance when this adapter is built, so the date format depends on
   * whichever Date adapter that instance provides; one lookup serves both timestamps.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "updatedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "pending")

  private val updateFilePermissionRoleUserDataAdapter:
      JsonAdapter<UpdateFilePermissionRoleUserData> =
      moshi.adapter(UpdateFilePermissionRoleUserData::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UpdateFilePermissionRoleResponse {
    // A null local means the key was not seen; duplicate keys keep the last value.
    var id: String? = null
    var pendingEmail: String? = null
    var level: Int? = null
    var updatedAt: Date? = null
    var createdAt: Date? = null
    var resourceId: String? = null
    var resourceType: String? = null
    var userId: String? = null
    var pending: Boolean? = null
    var user: UpdateFilePermissionRoleUserData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        // An absent key and an explicit null both leave pendingEmail null, so the result cannot
        // tell them apart; the same holds for userId.
        1 -> pendingEmail = nullableStringAdapter.fromJson(reader)

        2 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)

        // Any parse error in the timestamp comes from the Date adapter, not from here; only a null
        // result is checked.
        3 -> updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)

        4 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        5 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resourceId", "resource_id_or_key", reader)

        6 -> resourceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resourceType", "resource_type", reader)

        7 -> userId = nullableStringAdapter.fromJson(reader)

        // pending has no default, so an explicit null throws here and an absent key throws at
        // construction.
        8 -> pending = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pending",
            "pending", reader)

        9 -> user = updateFilePermissionRoleUserDataAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("user", "user", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a missing required key is reported only after the whole object
    // is read. For example, a body with every key but pending throws missingProperty for pending.
    return UpdateFilePermissionRoleResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pendingEmail = pendingEmail,
        level = level ?: throw Util.missingProperty("level", "level", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id_or_key",
            reader),
        resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resource_type",
            reader),
        userId = userId,
        pending = pending ?: throw Util.missingProperty("pending", "pending", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  /**
   * Writes all ten keys in a fixed order. For the nullable pendingEmail and userId, whether a key
   * with a null value appears depends on the writer's serializeNulls setting. A null response
   * value throws.
   */
  override fun toJson(writer: JsonWriter, value: UpdateFilePermissionRoleResponse?) {
    if(value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("pendingEmail")
    nullableStringAdapter.toJson(writer, value.pendingEmail)

    writer.name("level")
    intAdapter.toJson(writer, value.level)

    writer.name("updated_at")
    dateAdapter.toJson(writer, value.updatedAt)

    writer.name("created_at")
    dateAdapter.toJson(writer, value.createdAt)

    writer.name("resource_id_or_key")
    stringAdapter.toJson(writer, value.resourceId)

    writer.name("resource_type")
    stringAdapter.toJson(writer, value.resourceType)

    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)

    writer.name("pending")
    booleanAdapter.toJson(writer, value.pending)

    writer.name("user")
    updateFilePermissionRoleUserDataAdapter.toJson(writer, value.user)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFilePermissionRoleResponse)"
}
