/*
 * Converts StudioPostSnapshotData to and from JSON with Moshi's streaming reader and writer. The
 * per-type adapters are fetched once from Moshi at construction, and fromJson and toJson share
 * them. fromJson matches each key against an options table by index and stores its value in a
 * nullable local. After the object ends, it checks the required locals and builds the data class.
 * toJson writes all thirteen keys back in the same order.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentSubscriptionMessageStylizedMetaData
import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [StudioPostSnapshotData].
 */
class StudioPostSnapshotDataJsonAdapter(moshi: Moshi) : JsonAdapter<StudioPostSnapshotData>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * these indices, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "public_uuid",
    "file_key",
    "created_at",
    "creator",
    "title",
    "num_comments",
    "reactions",
    "content",
    "background_color",
    "description_meta",
    "poll_content",
    "is_follower",
  )

  /**
   * publicUuid, createdAt and title reuse this String adapter, because all four are required
   * Strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * This is the same String type as idAdapter, kept apart for nullable fields, and backgroundColor
   * reuses it; a null result is stored instead of rejected.
   */
  private val fileKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileKey")
  private val creatorAdapter: JsonAdapter<CommentUserData> = moshi.adapter(CommentUserData::class.java, emptySet(), "creator")
  private val numCommentsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numComments")
  /**
   * The List element type is built with Types.newParameterizedType, because a Kotlin class literal
   * cannot carry the generic argument.
   */
  private val reactionsAdapter: JsonAdapter<List<CommentReactionData>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, CommentReactionData::class.java),
    emptySet(),
    "reactions",
  )
  private val contentAdapter: JsonAdapter<List<StudioPostContentData>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, StudioPostContentData::class.java),
    emptySet(),
    "content",
  )
  private val descriptionAdapter: JsonAdapter<List<CommentSubscriptionMessageStylizedMetaData>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, CommentSubscriptionMessageStylizedMetaData::class.java),
    emptySet(),
    "description",
  )
  private val pollContentAdapter: JsonAdapter<PollContentData?> = moshi.adapter(PollContentData::class.java, emptySet(), "pollContent")
  private val isFollowerAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFollower")

  /**
   * An explicit null for a required key fails at once with unexpectedNull, but an absent key fails
   * only after the object closes, with missingProperty. For example, "title": null throws inside
   * the loop, while an object without title throws when the constructor arguments are resolved.
   */
  override fun fromJson(reader: JsonReader): StudioPostSnapshotData {
    var id: String? = null
    var publicUuid: String? = null
    var fileKey: String? = null
    var createdAt: String? = null
    var creator: CommentUserData? = null
    var title: String? = null
    var numComments: Int? = null
    var reactions: List<CommentReactionData>? = null
    var content: List<StudioPostContentData>? = null
    var backgroundColor: String? = null
    var description: List<CommentSubscriptionMessageStylizedMetaData>? = null
    var pollContent: PollContentData? = null
    var isFollower: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key repeats, the later value overwrites the earlier one.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> publicUuid = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicUuid", "public_uuid", reader)
        // An explicit null and an absent file_key both leave fileKey null without raising.
        2 -> fileKey = fileKeyAdapter.fromJson(reader)
        3 -> createdAt = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        4 -> creator = creatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator", "creator", reader)
        5 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        6 -> numComments = numCommentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numComments", "num_comments", reader)
        7 -> reactions = reactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactions", "reactions", reader)
        8 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        9 -> backgroundColor = fileKeyAdapter.fromJson(reader)
        10 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description_meta", reader)
        // If poll_content is absent or null, pollContent stays null; otherwise Moshi's
        // PollContentData adapter parses the nested object.
        11 -> pollContent = pollContentAdapter.fromJson(reader)
        12 -> isFollower = isFollowerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollower", "is_follower", reader)
      }
    }
    // endObject consumes the closing brace, so it must run before the object is built.
    reader.endObject()

    // Each required local is unwrapped with the elvis operator, in argument order, and the first
    // one still null throws and stops construction.
    return StudioPostSnapshotData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      publicUuid = publicUuid ?: throw Util.missingProperty("publicUuid", "public_uuid", reader),
      fileKey = fileKey,
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      creator = creator ?: throw Util.missingProperty("creator", "creator", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      numComments = numComments ?: throw Util.missingProperty("numComments", "num_comments", reader),
      reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
      content = content ?: throw Util.missingProperty("content", "content", reader),
      backgroundColor = backgroundColor,
      description = description ?: throw Util.missingProperty("description", "description_meta", reader),
      pollContent = pollContent,
      isFollower = isFollower ?: throw Util.missingProperty("isFollower", "is_follower", reader),
    )
  }

  /**
   * Writes every key, including the three nullable ones, in options order. A null top-level value
   * is refused, so callers that need to write null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: StudioPostSnapshotData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("public_uuid")
    idAdapter.toJson(writer, value_.publicUuid)
    writer.name("file_key")
    fileKeyAdapter.toJson(writer, value_.fileKey)
    writer.name("created_at")
    idAdapter.toJson(writer, value_.createdAt)
    writer.name("creator")
    creatorAdapter.toJson(writer, value_.creator)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("num_comments")
    numCommentsAdapter.toJson(writer, value_.numComments)
    writer.name("reactions")
    reactionsAdapter.toJson(writer, value_.reactions)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("background_color")
    fileKeyAdapter.toJson(writer, value_.backgroundColor)
    writer.name("description_meta")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("poll_content")
    pollContentAdapter.toJson(writer, value_.pollContent)
    writer.name("is_follower")
    isFollowerAdapter.toJson(writer, value_.isFollower)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostSnapshotData)"
}
