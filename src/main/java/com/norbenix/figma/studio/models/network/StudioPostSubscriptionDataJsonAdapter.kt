/*
 * Converts the top-level post payload between JSON and StudioPostSubscriptionData with Moshi. The
 * constructor asks the Moshi instance for one adapter per distinct field type, and nested objects
 * and lists are delegated to those adapters. fromJson makes a single pass over the object's names,
 * holding each value in a nullable local that also marks whether the key was seen. After endObject
 * it builds the data class, failing on the first required field that never appeared. toJson writes
 * all seventeen fields in declaration order, and Moshi's writer decides from its serializeNulls
 * setting whether null optional fields are written or dropped.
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

public class StudioPostSubscriptionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudioPostSubscriptionData>() {
  /**
   * The position of each name is the index that selectName returns, from id at 0 to feedPrompt at
   * 16; the when in fromJson uses these numbers, so the two lists must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "publicUuid", "title", "fileKey", "descriptionMeta",
      "content", "creator", "createdAt", "reactions", "feedTagUsages", "views", "numComments",
      "comments", "currentUserIsFollowing", "backgroundColor", "labelId", "feedPrompt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One adapter is shared by the three optional strings fileKey, backgroundColor and labelId; the
   * name argument only labels lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  /**
   * Types.newParameterizedType builds the generic type List<element>, which Moshi needs to find an
   * adapter for the list elements; a plain List class would lose the element type.
   */
  private val descriptionMetaAdapter: JsonAdapter<List<CommentSubscriptionMessageStylizedMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentSubscriptionMessageStylizedMetaData::class.java), emptySet(), "descriptionMeta")

  private val contentAdapter: JsonAdapter<List<StudioPostSubscriptionContentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StudioPostSubscriptionContentData::class.java), emptySet(), "content")

  private val creatorAdapter: JsonAdapter<CommentUserData> = moshi.adapter(CommentUserData::class.java,
      emptySet(), "creator")

  private val reactionsAdapter: JsonAdapter<List<CommentReactionData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentReactionData::class.java), emptySet(), "reactions")

  private val feedTagUsagesAdapter: JsonAdapter<List<StudioFeedTagUsageData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StudioFeedTagUsageData::class.java), emptySet(), "feedTagUsages")

  private val viewsAdapter: JsonAdapter<List<StudioPostViewData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StudioPostViewData::class.java), emptySet(), "views")

  /**
   * The primitive int type is requested, while the local numComments is an Int? so that a missing
   * key can still be detected after the loop.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "numComments")

  private val commentsAdapter: JsonAdapter<List<StudioPostCommentSubscriptionData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StudioPostCommentSubscriptionData::class.java), emptySet(), "comments")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "currentUserIsFollowing")

  private val feedPromptAdapter: JsonAdapter<StudioFeedPromptData?> =
      moshi.adapter(StudioFeedPromptData::class.java, emptySet(), "feedPrompt")

  /**
   * 48 is the exact length: the 21-character prefix, the 26-character class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("StudioPostSubscriptionData").append(')')
      }

  /**
   * Every local starts as null, and for required fields null afterwards means the key never
   * appeared, so the checks in the constructor call can tell a missing key from a present one.
   */
  public override fun fromJson(reader: JsonReader): StudioPostSubscriptionData {
    var id: String? = null
    var publicUuid: String? = null
    var title: String? = null
    var fileKey: String? = null
    var descriptionMeta: List<CommentSubscriptionMessageStylizedMetaData>? = null
    var content: List<StudioPostSubscriptionContentData>? = null
    var creator: CommentUserData? = null
    var createdAt: String? = null
    var reactions: List<CommentReactionData>? = null
    var feedTagUsages: List<StudioFeedTagUsageData>? = null
    var views: List<StudioPostViewData>? = null
    var numComments: Int? = null
    var comments: List<StudioPostCommentSubscriptionData>? = null
    var currentUserIsFollowing: Boolean? = null
    var backgroundColor: String? = null
    var labelId: String? = null
    var feedPrompt: StudioFeedPromptData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not listed in options return -1 and are skipped with their values, so extra server
      // fields do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // For required fields, an explicit JSON null fails here with unexpectedNull, naming the
        // property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> publicUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicUuid", "publicUuid",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> fileKey = nullableStringAdapter.fromJson(reader)
        4 -> descriptionMeta = descriptionMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionMeta",
            "descriptionMeta", reader)
        5 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        6 -> creator = creatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator", "creator", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        8 -> reactions = reactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactions", "reactions",
            reader)
        // feedTagUsages is the only list that may be null; a null or absent value is stored as
        // null without an error.
        9 -> feedTagUsages = feedTagUsagesAdapter.fromJson(reader)
        10 -> views = viewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views", "views", reader)
        11 -> numComments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numComments", "numComments",
            reader)
        12 -> comments = commentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments", "comments", reader)
        13 -> currentUserIsFollowing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentUserIsFollowing", "currentUserIsFollowing", reader)
        14 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        15 -> labelId = nullableStringAdapter.fromJson(reader)
        // feedPrompt, like fileKey, backgroundColor and labelId, accepts null, so the whole nested
        // object may be absent.
        16 -> feedPrompt = feedPromptAdapter.fromJson(reader)
      }
    }
    // The object must be closed before construction; the missingProperty checks then run in
    // argument order, so with both id and title absent only id is reported.
    reader.endObject()
    return StudioPostSubscriptionData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        publicUuid = publicUuid ?: throw Util.missingProperty("publicUuid", "publicUuid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        fileKey = fileKey,
        descriptionMeta = descriptionMeta ?: throw Util.missingProperty("descriptionMeta", "descriptionMeta",
            reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        creator = creator ?: throw Util.missingProperty("creator", "creator", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
        feedTagUsages = feedTagUsages,
        views = views ?: throw Util.missingProperty("views", "views", reader),
        numComments = numComments ?: throw Util.missingProperty("numComments", "numComments", reader),
        comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
        currentUserIsFollowing = currentUserIsFollowing ?: throw Util.missingProperty("currentUserIsFollowing",
            "currentUserIsFollowing", reader),
        backgroundColor = backgroundColor,
        labelId = labelId,
        feedPrompt = feedPrompt
    )
  }

  /**
   * Fields are written in the same order as the constructor parameters, each through the adapter
   * chosen for its type.
   */
  public override fun toJson(writer: JsonWriter, value_: StudioPostSubscriptionData?): Unit {
    if (value_ == null) {
      // Only a null top-level value throws here; callers that need to write null must wrap this
      // adapter with nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("publicUuid")
    stringAdapter.toJson(writer, value_.publicUuid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("fileKey")
    nullableStringAdapter.toJson(writer, value_.fileKey)
    writer.name("descriptionMeta")
    descriptionMetaAdapter.toJson(writer, value_.descriptionMeta)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("creator")
    creatorAdapter.toJson(writer, value_.creator)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("reactions")
    reactionsAdapter.toJson(writer, value_.reactions)
    writer.name("feedTagUsages")
    feedTagUsagesAdapter.toJson(writer, value_.feedTagUsages)
    writer.name("views")
    viewsAdapter.toJson(writer, value_.views)
    writer.name("numComments")
    intAdapter.toJson(writer, value_.numComments)
    writer.name("comments")
    commentsAdapter.toJson(writer, value_.comments)
    writer.name("currentUserIsFollowing")
    booleanAdapter.toJson(writer, value_.currentUserIsFollowing)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("labelId")
    nullableStringAdapter.toJson(writer, value_.labelId)
    writer.name("feedPrompt")
    feedPromptAdapter.toJson(writer, value_.feedPrompt)
    writer.endObject()
  }
}
