/*
 * Converts CommunityResourceCommentData to and from JSON as a stream. The options table maps each
 * key to a branch index, and one delegate adapter per field type, taken from the shared Moshi
 * instance at construction, reads or writes each value. fromJson gathers the fields into nullable
 * locals and builds the object only after it closes, so keys may arrive in any order. toJson
 * writes all seven keys in a fixed order.
 */
package com.norbenix.figma.community.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommunityResourceCommentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityResourceCommentData>() {
    /**
     * The position of each key here is the index selectName returns, so 0 is id and 6 is
     * rating_value. Reordering this list without renumbering the when branches in fromJson would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_id", "created_at",
        "author", "message_meta", "resource_version_id", "rating_value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Results from this adapter are stored without the null check applied to stringAdapter reads,
     * so a JSON null becomes Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentId")

    private val authorAdapter: JsonAdapter<CommunityResourceCommentAuthorData> =
        moshi.adapter(CommunityResourceCommentAuthorData::class.java, emptySet(), "author")

    private val messageMetaAdapter: JsonAdapter<List<CommentMessageMetaData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentMessageMetaData::class.java),
        emptySet(), "messageMeta")

    /**
     * javaObjectType asks for the boxed Integer adapter rather than primitive int, which lets a
     * JSON null for rating_value come back as null instead of failing.
     */
    private val ratingValueAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ratingValue")

    override fun fromJson(reader: JsonReader): CommunityResourceCommentData {
        var id: String? = null
        var parentId: String? = null
        var createdAt: String? = null
        var author: CommunityResourceCommentAuthorData? = null
        var messageMeta: List<CommentMessageMetaData>? = null
        var resourceVersionId: String? = null
        var ratingValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key lands in the same branch again, and the later value overwrites the
            // earlier one. An explicit null for id, created_at, author or message_meta throws at
            // once, naming both the Kotlin property and the JSON key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> parentId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                3 -> {
                    author = authorAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "author", reader)
                    }
                }
                4 -> {
                    messageMeta = messageMetaAdapter.fromJson(reader)
                    if (messageMeta == null) {
                        throw Util.unexpectedNull("messageMeta", "message_meta", reader)
                    }
                }
                5 -> resourceVersionId = nullableStringAdapter.fromJson(reader)
                6 -> ratingValue = ratingValueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared throw missingProperty here. For example,
        // {"id":"7","created_at":"t","message_meta":[]} gets through the loop with author still
        // null and fails on author, while the absent parent_id, resource_version_id and
        // rating_value simply stay null.
        return CommunityResourceCommentData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            parentId = parentId,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta", reader),
            resourceVersionId = resourceVersionId,
            ratingValue = ratingValue
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityResourceCommentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("parent_id")
        // Null parentId, resourceVersionId and ratingValue are passed to their adapters as null.
        // Whether the key is then written as JSON null or dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("message_meta")
        messageMetaAdapter.toJson(writer, value.messageMeta)
        writer.name("resource_version_id")
        nullableStringAdapter.toJson(writer, value.resourceVersionId)
        writer.name("rating_value")
        ratingValueAdapter.toJson(writer, value.ratingValue)
        writer.endObject()
    }

    /**
     * The capacity 50 equals the output length: 21 characters for "GeneratedJsonAdapter(", 28 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CommunityResourceCommentData")
        append(')')
    }

}
