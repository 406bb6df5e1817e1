/*
 * Converts community resource JSON to and from CommunityResourceData with Moshi's streaming reader
 * and writer. The constructor asks Moshi once for an adapter per value type, and both directions
 * reuse them, so one instance can serve many calls. Reading takes keys in any order, matches each
 * against the options table, keeps the decoded value in a local and builds the data object only
 * after the closing brace, so required-key checks see the whole object. Writing emits all 27 keys
 * in the table's order.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every adapter is looked up in the constructor, so a Moshi with no adapter for a nested type such
 * as the publisher, version map or related content fails at construction rather than partway
 * through a parse.
 */
internal class CommunityResourceDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityResourceData>() {
  /**
   * selectName returns a key's position in this list, and fromJson's branches rely on it, so the
   * two must stay in step; for example, inserting a key before "tags" makes "tags" index 9, which
   * would send its value to the monetized metadata branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "thumbnail_url", "like_count",
      "comment_count", "current_user_liked", "community_rating_stats", "publisher", "tags",
      "monetized_resource_metadata", "versions", "related_content", "current_hub_file_version_id",
      "duplicate_count", "thumbnail_is_set", "viewer_mode", "saved_at", "current_plugin_version_id",
      "updated_at", "editor_type", "unique_run_count", "install_count", "install_status",
      "profile_install_status", "view_count", "is_widget", "is_inspect")

  /**
   * The required string keys id and created_at both read through this one adapter, and fromJson
   * rejects a null result for either.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by the seven optional string keys, from thumbnail_url to editor_type; a JSON null just
   * leaves the field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "thumbnailUrl")

  /**
   * Int::class.java is the primitive int type, used only for the required counts like_count and
   * comment_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likeCount")

  /**
   * javaObjectType selects java.lang.Boolean, which can hold null, for the four optional flags
   * current_user_liked, thumbnail_is_set, is_widget and is_inspect.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "currentUserLiked")

  private val communityRatingStatsDataAdapter: JsonAdapter<CommunityRatingStatsData> =
      moshi.adapter(CommunityRatingStatsData::class.java, emptySet(), "communityRatingStats")

  private val publisherDataAdapter: JsonAdapter<CommunityResourcePublisherData> =
      moshi.adapter(CommunityResourcePublisherData::class.java, emptySet(), "publisher")

  /**
   * Types.newParameterizedType keeps the String element type, so Moshi can find a list adapter for
   * the optional tags array.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "tags")

  private val monetizedResourceMetadataDataAdapter:
      JsonAdapter<MonetizedResourceMetadataData> = moshi.adapter(MonetizedResourceMetadataData::class.java, emptySet(),
      "monetizedResourceMetadata")

  /**
   * Builds the generic Map<String, CommunityResourceVersionData> type for the required versions
   * object, whose own JSON keys become the map keys.
   */
  private val versionsMapAdapter:
      JsonAdapter<Map<String, CommunityResourceVersionData>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, CommunityResourceVersionData::class.java), emptySet(), "versions")

  /**
   * Related content holds a list of CommunityResourceData, so a resource can carry further
   * resources nested inside it.
   */
  private val relatedContentAdapter: JsonAdapter<CommunityResourceRelatedContent> =
      moshi.adapter(CommunityResourceRelatedContent::class.java, emptySet(), "relatedContent")

  /**
   * Boxed Integer type for the six optional numbers, duplicate_count and unique_run_count through
   * view_count, so absent or null values stay null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duplicateCount")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityResourceData)"

  /**
   * Each key goes into a nullable local, so a missing key can be told apart from a present one
   * until the end. The required keys are id, created_at, like_count, comment_count, publisher and
   * versions. For example, an object holding just those six plus an unknown "foo" yields a
   * resource with the six set and the other 21 fields null.
   */
  override fun fromJson(reader: JsonReader): CommunityResourceData {
    var id: String? = null
    var createdAt: String? = null
    var thumbnailUrl: String? = null
    var likeCount: Int? = null
    var commentCount: Int? = null
    var currentUserLiked: Boolean? = null
    var communityRatingStats: CommunityRatingStatsData? = null
    var publisher: CommunityResourcePublisherData? = null
    var tags: List<String>? = null
    var monetizedResourceMetadata: MonetizedResourceMetadataData? = null
    var versions: Map<String, CommunityResourceVersionData>? = null
    var relatedContent: CommunityResourceRelatedContent? = null
    var currentHubFileVersionId: String? = null
    var duplicateCount: Int? = null
    var thumbnailIsSet: Boolean? = null
    var viewerMode: String? = null
    var savedAt: String? = null
    var currentPluginVersionId: String? = null
    var updatedAt: String? = null
    var editorType: String? = null
    var uniqueRunCount: Int? = null
    var installCount: Int? = null
    var installStatus: Int? = null
    var profileInstallStatus: Int? = null
    var viewCount: Int? = null
    var isWidget: Boolean? = null
    var isInspect: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
        0 -> {
          // A required key that is present but null fails right here, and the error names both the
          // Kotlin property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at",
                  reader)
        }
        2 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // A non-null result is needed because likeCount is required.
          likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "like_count",
                  reader)
        }
        4 -> {
          commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "comment_count",
                  reader)
        }
        5 -> {
          currentUserLiked = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          communityRatingStats = communityRatingStatsDataAdapter.fromJson(reader)
        }
        7 -> {
          // Unlike the other nested objects, the publisher is required, so a null here throws.
          publisher = publisherDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisher", "publisher",
                  reader)
        }
        8 -> {
          tags = listOfStringAdapter.fromJson(reader)
        }
        9 -> {
          monetizedResourceMetadata = monetizedResourceMetadataDataAdapter.fromJson(reader)
        }
        10 -> {
          // An empty object {} is accepted and gives an empty map; only a null or absent versions
          // value is an error.
          versions = versionsMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions", "versions",
                  reader)
        }
        11 -> {
          // Optional, and it recurses through the related resources it holds.
          relatedContent = relatedContentAdapter.fromJson(reader)
        }
        12 -> {
          currentHubFileVersionId = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          duplicateCount = nullableIntAdapter.fromJson(reader)
        }
        14 -> {
          thumbnailIsSet = nullableBooleanAdapter.fromJson(reader)
        }
        15 -> {
          viewerMode = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          savedAt = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          currentPluginVersionId = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          editorType = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          uniqueRunCount = nullableIntAdapter.fromJson(reader)
        }
        21 -> {
          installCount = nullableIntAdapter.fromJson(reader)
        }
        22 -> {
          installStatus = nullableIntAdapter.fromJson(reader)
        }
        23 -> {
          profileInstallStatus = nullableIntAdapter.fromJson(reader)
        }
        24 -> {
          viewCount = nullableIntAdapter.fromJson(reader)
        }
        25 -> {
          isWidget = nullableBooleanAdapter.fromJson(reader)
        }
        26 -> {
          isInspect = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    // The reader must leave this object before the caller continues. Missing-key checks run only
    // after this point, so a required key that never appears is still reported.
    reader.endObject()
    // A required key that never appeared is caught here. For example, an object without "versions"
    // passes the loop and then throws missingProperty for versions; optional fields are passed
    // through as null.
    return CommunityResourceData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        thumbnailUrl = thumbnailUrl,
        likeCount = likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
        commentCount = commentCount ?: throw Util.missingProperty("commentCount", "comment_count", reader),
        currentUserLiked = currentUserLiked,
        communityRatingStats = communityRatingStats,
        publisher = publisher ?: throw Util.missingProperty("publisher", "publisher", reader),
        tags = tags,
        monetizedResourceMetadata = monetizedResourceMetadata,
        versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
        relatedContent = relatedContent,
        currentHubFileVersionId = currentHubFileVersionId,
        duplicateCount = duplicateCount,
        thumbnailIsSet = thumbnailIsSet,
        viewerMode = viewerMode,
        savedAt = savedAt,
        currentPluginVersionId = currentPluginVersionId,
        updatedAt = updatedAt,
        editorType = editorType,
        uniqueRunCount = uniqueRunCount,
        installCount = installCount,
        installStatus = installStatus,
        profileInstallStatus = profileInstallStatus,
        viewCount = viewCount,
        isWidget = isWidget,
        isInspect = isInspect
    )
  }

  /**
   * Writes every property under its JSON key, in the options order. Nullable fields are passed as
   * null, and whether those entries appear in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: CommunityResourceData?) {
    // A null resource is refused rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("like_count")
    intAdapter.toJson(writer, value.likeCount)
    writer.name("comment_count")
    intAdapter.toJson(writer, value.commentCount)
    writer.name("current_user_liked")
    nullableBooleanAdapter.toJson(writer, value.currentUserLiked)
    writer.name("community_rating_stats")
    communityRatingStatsDataAdapter.toJson(writer, value.communityRatingStats)
    writer.name("publisher")
    publisherDataAdapter.toJson(writer, value.publisher)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("monetized_resource_metadata")
    monetizedResourceMetadataDataAdapter.toJson(writer, value.monetizedResourceMetadata)
    writer.name("versions")
    // The version map goes out as a JSON object keyed by its map keys, even when it is empty.
    versionsMapAdapter.toJson(writer, value.versions)
    writer.name("related_content")
    relatedContentAdapter.toJson(writer, value.relatedContent)
    writer.name("current_hub_file_version_id")
    nullableStringAdapter.toJson(writer, value.currentHubFileVersionId)
    writer.name("duplicate_count")
    nullableIntAdapter.toJson(writer, value.duplicateCount)
    writer.name("thumbnail_is_set")
    nullableBooleanAdapter.toJson(writer, value.thumbnailIsSet)
    writer.name("viewer_mode")
    nullableStringAdapter.toJson(writer, value.viewerMode)
    writer.name("saved_at")
    nullableStringAdapter.toJson(writer, value.savedAt)
    writer.name("current_plugin_version_id")
    nullableStringAdapter.toJson(writer, value.currentPluginVersionId)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("editor_type")
    nullableStringAdapter.toJson(writer, value.editorType)
    writer.name("unique_run_count")
    nullableIntAdapter.toJson(writer, value.uniqueRunCount)
    writer.name("install_count")
    nullableIntAdapter.toJson(writer, value.installCount)
    writer.name("install_status")
    nullableIntAdapter.toJson(writer, value.installStatus)
    writer.name("profile_install_status")
    nullableIntAdapter.toJson(writer, value.profileInstallStatus)
    writer.name("view_count")
    nullableIntAdapter.toJson(writer, value.viewCount)
    writer.name("is_widget")
    nullableBooleanAdapter.toJson(writer, value.isWidget)
    writer.name("is_inspect")
    nullableBooleanAdapter.toJson(writer, value.isInspect)
    writer.endObject()
  }
}
