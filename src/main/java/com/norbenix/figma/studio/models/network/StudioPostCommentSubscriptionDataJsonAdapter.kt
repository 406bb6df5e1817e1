/*
 * Maps StudioPostCommentSubscriptionData to and from a JSON object whose keys equal the property
 * names, such as "messageMeta" and "createdAt". The flow matches the StudioPostCommentData
 * adapter: keys are read in any order into nullable locals, unknown keys are skipped, and presence
 * is checked only after endObject. The keys differ between the two adapters, so a payload shaped
 * for StudioPostCommentData fails here with a missing-property error. Its snake_case keys fall
 * into the skip branch.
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
 * A [JsonAdapter] for [StudioPostCommentSubscriptionData].
 */
class StudioPostCommentSubscriptionDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudioPostCommentSubscriptionData>() {
  /**
   * This index order drives the when below. "uuid" is index 1 here, whereas the
   * StudioPostCommentData adapter puts "feed_post_public_uuid" in that slot.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "uuid",
    "user",
    "messageMeta",
    "createdAt",
    "reactions",
  )

  /**
   * One string adapter serves id, uuid and createdAt.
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

  override fun fromJson(reader: JsonReader): StudioPostCommentSubscriptionData {
    var id: String? = null
    var uuid: String? = null
    var user: CommentUserData? = null
    var messageMeta: List<CommentSubscriptionMessageStylizedMetaData>? = null
    var createdAt: String? = null
    var reactions: List<CommentReactionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here. The Kotlin and JSON names match, so both name arguments in
        // each error call are the same.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "id",
          "id",
          reader,
        )

        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "uuid",
          "uuid",
          reader,
        )

        2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "user",
          "user",
          reader,
        )

        3 -> messageMeta = messageMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "messageMeta",
          "messageMeta",
          reader,
        )

        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "createdAt",
          "createdAt",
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
          // Discards the value of the unknown key that skipName just dropped, however deeply it
          // nests.
          reader.skipValue()
        }
      }
    }
    // The construction checks run in argument order, so {"id":"a","uuid":"b"} fails first on user.
    reader.endObject()
    return StudioPostCommentSubscriptionData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
      user = user ?: throw Util.missingProperty("user", "user", reader),
      messageMeta = messageMeta ?: throw Util.missingProperty(
        "messageMeta",
        "messageMeta",
        reader,
      ),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
      reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StudioPostCommentSubscriptionData?) {
    // A null input throws instead of producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("messageMeta")
    messageMetaAdapter.toJson(writer, value_.messageMeta)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("reactions")
    reactionsListAdapter.toJson(writer, value_.reactions)
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostCommentSubscriptionData)"
}
