/*
 * Converts UserNotificationsResponseData to and from JSON. fromJson walks the object once and
 * passes each known key to a typed adapter built once in the constructor. It skips unknown keys,
 * then builds the data class, in which only "feed" is required. toJson writes all four keys in a
 * fixed order, using the same adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UserNotificationsResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserNotificationsResponseData>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UserNotificationsResponseData").append(')')
  }

  /**
   * Positions 0 to 3 here match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("feed", "file_comment_reactions", "users", "files")

  /**
   * The list type is parameterized, so each element goes through whatever adapter Moshi resolves
   * for UserNotificationFeedInfo.
   */
  private val listOfUserNotificationFeedInfoAdapter: JsonAdapter<List<UserNotificationFeedInfo>> =
      moshi.adapter<List<UserNotificationFeedInfo>>(Types.newParameterizedType(List::class.java,
      UserNotificationFeedInfo::class.java), emptySet(), "feed")

  private val nullableMapOfStringUserNotificationFileCommentReactionAdapter:
      JsonAdapter<Map<String, UserNotificationFileCommentReaction>?> =
      moshi.adapter<Map<String, UserNotificationFileCommentReaction>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, UserNotificationFileCommentReaction::class.java), emptySet(),
      "fileCommentReactions")

  private val nullableMapOfStringUserNotificationUserDataAdapter:
      JsonAdapter<Map<String, UserNotificationUserData>?> =
      moshi.adapter<Map<String, UserNotificationUserData>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, UserNotificationUserData::class.java), emptySet(), "users")

  private val nullableMapOfStringUserNotificationFileAdapter:
      JsonAdapter<Map<String, UserNotificationFile>?> =
      moshi.adapter<Map<String, UserNotificationFile>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, UserNotificationFile::class.java), emptySet(), "files")

  public override fun fromJson(reader: JsonReader): UserNotificationsResponseData {
    var feed: List<UserNotificationFeedInfo>? = null
    var fileCommentReactions: Map<String, UserNotificationFileCommentReaction>? = null
    var users: Map<String, UserNotificationUserData>? = null
    var files: Map<String, UserNotificationFile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // feed fails in two ways: an explicit null throws here through unexpectedNull, while an
        // absent key leaves the local null and throws missingProperty when the object is built.
        // For example, {"feed":null} fails here and {} fails below.
        0 -> feed = listOfUserNotificationFeedInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("feed", "feed", reader)
        // For the three maps, an absent key and a JSON null both leave the value null. If a key
        // repeats, the last value read wins, since each occurrence simply reassigns.
        1 -> fileCommentReactions =
            nullableMapOfStringUserNotificationFileCommentReactionAdapter.fromJson(reader)
        2 -> users = nullableMapOfStringUserNotificationUserDataAdapter.fromJson(reader)
        3 -> files = nullableMapOfStringUserNotificationFileAdapter.fromJson(reader)
      }
    }
    // endObject must run before construction so the reader is positioned past this object for any
    // caller reading further.
    reader.endObject()
    return UserNotificationsResponseData(
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
        fileCommentReactions = fileCommentReactions,
        users = users,
        files = files,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserNotificationsResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    listOfUserNotificationFeedInfoAdapter.toJson(writer, value_.feed)
    // When a map is null, whether the key appears with a null value depends on the writer's
    // serializeNulls setting.
    writer.name("file_comment_reactions")
    nullableMapOfStringUserNotificationFileCommentReactionAdapter.toJson(writer,
        value_.fileCommentReactions)
    writer.name("users")
    nullableMapOfStringUserNotificationUserDataAdapter.toJson(writer, value_.users)
    writer.name("files")
    nullableMapOfStringUserNotificationFileAdapter.toJson(writer, value_.files)
    writer.endObject()
  }
}
