/*
 * Converts a UserNotificationFeedInfo to and from a JSON object with six keys. Four of them must
 * be present and non-null; read_at and resolved_at accept null or absence. Reading dispatches each
 * key by its index in the options table, stores values in local nullable variables, and checks the
 * required ones only after the object ends. Writing emits all six keys in declaration order using
 * the same per-type adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED ADAPTER FILE
 */
class UserNotificationFeedInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationFeedInfo>()
    {
  /**
   * The positions 0 to 5 in this list are the branch numbers in fromJson, so the order must match
   * the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "view", "read_at",
      "resolved_at", "locals", "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Moshi's Int adapter parses JSON numbers into a Kotlin Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "view")

  /**
   * This single nullable adapter serves both readAt and resolvedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "readAt")

  private val userNotificationLocalDataAdapter: JsonAdapter<UserNotificationLocalData> =
      moshi.adapter(UserNotificationLocalData::class.java, emptySet(), "locals")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UserNotificationFeedInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationFeedInfo {
    var id: String? = null
    // view is boxed as Int? so that null can mean "not seen yet" until the check after the loop.
    var view: Int? = null
    var readAt: String? = null
    var resolvedAt: String? = null
    var locals: UserNotificationLocalData? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> view = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
        // With no null check, an explicit null and a missing key both leave readAt null.
        2 -> readAt = nullableStringAdapter.fromJson(reader)
        3 -> resolvedAt = nullableStringAdapter.fromJson(reader)
        4 -> locals = userNotificationLocalDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locals", "locals", reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields fail here if their key never appeared. For example, an object without "view"
    // throws missingProperty("view", "view").
    return UserNotificationFeedInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        view = view ?: throw Util.missingProperty("view", "view", reader),
        readAt = readAt,
        resolvedAt = resolvedAt,
        locals = locals ?: throw Util.missingProperty("locals", "locals", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationFeedInfo?) {
    // A null value is rejected; callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("view")
    intAdapter.toJson(writer, value_.view)
    writer.name("read_at")
    // The two nullable fields are still named even when their values are null.
    nullableStringAdapter.toJson(writer, value_.readAt)
    writer.name("resolved_at")
    nullableStringAdapter.toJson(writer, value_.resolvedAt)
    writer.name("locals")
    userNotificationLocalDataAdapter.toJson(writer, value_.locals)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
