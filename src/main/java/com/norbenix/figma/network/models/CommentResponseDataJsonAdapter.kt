/*
 * Converts CommentResponseData to and from JSON with Moshi, mapping the snake_case keys to the
 * data class properties. The constructor resolves one delegate adapter per value type from the
 * given Moshi instance. fromJson streams the object's fields into local nullable variables by
 * option index, then builds the data class and throws when a required field is null or absent.
 * toJson writes all ten names in a fixed order that matches the read side.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentResponseData>() {
    /**
     * The when branches in fromJson depend on these positions (0 is id, 9 is page_id), so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "key", "parent_id",
        "created_at", "resolved_at", "deleted_at", "message_meta", "order_id", "page_id")

    /**
     * Shared by id, key and created_at. A JSON null read through it returns null, and the caller
     * then throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val commentUserDataAdapter: JsonAdapter<CommentUserData> =
        moshi.adapter(CommentUserData::class.java, emptySet(), "user")

    /**
     * Shared by parent_id, resolved_at, deleted_at and page_id, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "rootCommentId")

    /**
     * Built from a parameterized type so Moshi knows the element type, which a raw List class
     * would not carry.
     */
    private val listOfCommentSubscriptionMessageMetaDataAdapter:
            JsonAdapter<List<CommentSubscriptionMessageMetaData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CommentSubscriptionMessageMetaData::class.java), emptySet(), "message")

    /**
     * javaObjectType selects the boxed Integer so that order_id can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "orderId")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CommentResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentResponseData {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared.
        var id: String? = null
        var user: CommentUserData? = null
        var fileKey: String? = null
        var rootCommentId: String? = null
        var createdAt: String? = null
        var resolvedAt: String? = null
        var deletedAt: String? = null
        var message: List<CommentSubscriptionMessageMetaData>? = null
        var orderId: Int? = null
        var pageId: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra server fields are ignored instead of failing.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id fails here with unexpectedNull. An absent id fails
                    // after the loop with missingProperty instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    user = commentUserDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("user", "user", reader)
                }
                2 -> {
                    fileKey = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fileKey", "key", reader)
                }
                3 -> rootCommentId = nullableStringAdapter.fromJson(reader)
                4 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                }
                5 -> resolvedAt = nullableStringAdapter.fromJson(reader)
                6 -> deletedAt = nullableStringAdapter.fromJson(reader)
                // An empty array is accepted; only null fails.
                7 -> message = listOfCommentSubscriptionMessageMetaDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message_meta", reader)
                8 -> orderId = nullableIntAdapter.fromJson(reader)
                9 -> pageId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, an object that has id, user, key and created_at but no message_meta throws
        // missingProperty for message. Optional fields left unset pass through as null.
        val result = CommentResponseData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "key", reader),
            rootCommentId = rootCommentId,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            resolvedAt = resolvedAt,
            deletedAt = deletedAt,
            message = message ?: throw Util.missingProperty("message", "message_meta", reader),
            orderId = orderId,
            pageId = pageId,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentResponseData?) {
        // Nullable values must go through the nullSafe() wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same spelling as options, so fromJson can read the output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("user")
        commentUserDataAdapter.toJson(writer, value.user)
        writer.name("key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value.rootCommentId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("resolved_at")
        nullableStringAdapter.toJson(writer, value.resolvedAt)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("message_meta")
        listOfCommentSubscriptionMessageMetaDataAdapter.toJson(writer, value.message)
        writer.name("order_id")
        nullableIntAdapter.toJson(writer, value.orderId)
        writer.name("page_id")
        nullableStringAdapter.toJson(writer, value.pageId)
        writer.endObject()
    }
}
