/*
 * Maps StudioPostCommentData to and from a JSON object with snake_case keys such as
 * "feed_post_public_uuid" and "created_at". fromJson reads keys in any order into nullable locals
 * and skips unknown ones. Only after endObject does it check that all six keys were present, and
 * then it calls the constructor. toJson writes all six keys in a fixed order, so the output order
 * does not follow the input order. Four nested adapters are held: one string adapter shared by id,
 * uuid and createdAt, one for the user, and one for each list type.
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

class StudioPostCommentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudioPostCommentData>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches 0 to 5 depend
   * on this exact order. Reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "feed_post_public_uuid",
    "user",
    "message_meta",
    "created_at",
    "reactions",
  )

  /**
   * This adapter is reused for id, uuid and createdAt, even though it is requested under the name
   * id.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<CommentUserData> =
    moshi.adapter(CommentUserData::class.java, emptySet(), "user")

  private val messageMetaAdapter: JsonAdapter<List<CommentSubscriptionMessageStylizedMetaData>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        CommentSubscriptionMessageStylizedMetaData::class.java,
      ),
      emptySet(),
      "messageMeta",
    )

  private val reactionsListAdapter: JsonAdapter<List<CommentReactionData>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        CommentReactionData::class.java,
      ),
      emptySet(),
      "reactions",
    )

  override fun fromJson(reader: JsonReader): StudioPostCommentData {
    var id: String? = null
    var uuid: String? = null
    var user: CommentUserData? = null
    var messageMeta: List<CommentSubscriptionMessageStylizedMetaData>? = null
    var createdAt: String? = null
    var reactions: List<CommentReactionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch throws on an explicit JSON null and reports both the Kotlin name and the
        // JSON key, for example uuid and feed_post_public_uuid. A key seen twice keeps its last
        // value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "id",
          "id",
          reader,
        )

        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "uuid",
          "feed_post_public_uuid",
          reader,
        )

        2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "user",
          "user",
          reader,
        )

        3 -> messageMeta = messageMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "messageMeta",
          "message_meta",
          reader,
        )

        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "createdAt",
          "created_at",
          reader,
        )

        5 -> reactions = reactionsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "reactions",
          "reactions",
          reader,
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already dropped the unmatched key, and this call drops its whole value,
          // including any nested objects or arrays. The reader then sits on the next key.
          reader.skipValue()
        }
      }
    }
    // Because the object is closed first, a missing key is reported only after the whole object
    // has been read. The checks run in constructor argument order, so for {"id":"1"} the first
    // failure is uuid.
    reader.endObject()
    return StudioPostCommentData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      uuid = uuid ?: throw Util.missingProperty(
        "uuid",
        "feed_post_public_uuid",
        reader,
      ),
      user = user ?: throw Util.missingProperty("user", "user", reader),
      messageMeta = messageMeta ?: throw Util.missingProperty(
        "messageMeta",
        "message_meta",
        reader,
      ),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StudioPostCommentData?) {
    // Null is not written as JSON null; this throws instead, so call sites that may pass null need
    // a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("feed_post_public_uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("message_meta")
    messageMetaAdapter.toJson(writer, value_.messageMeta)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("reactions")
    reactionsListAdapter.toJson(writer, value_.reactions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostCommentData)"
}
