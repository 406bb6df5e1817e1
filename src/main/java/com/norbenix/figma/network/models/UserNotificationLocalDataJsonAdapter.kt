/*
 * Converts UserNotificationLocalData to and from a JSON object with snake_case keys, using Moshi
 * adapters fetched once when this adapter is built. Decoding accepts keys in any order and keeps
 * each value in a local variable. The object is built only after endObject, so user_id is checked
 * last. user_id is the only field that must be present and non-null; the other six may be absent
 * or null. Encoding writes all seven keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserNotificationLocalDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationLocalData>() {

    /**
     * The position of each name here is the number selectName returns and fromJson's branches
     * match on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "thumbnail_url",
            "from",
            "file_key",
            "open_url",
            "comment",
            "user_id",
            "comment_reaction_id",
        )

    /**
     * All four nullable string fields share this one adapter; the last argument only labels the
     * property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnail_url")

    private val nullableUserNotificationUserDataAdapter: JsonAdapter<UserNotificationUserData?> =
        moshi.adapter(UserNotificationUserData::class.java, emptySet(), "from")

    private val nullableUserNotificationCommentAdapter: JsonAdapter<UserNotificationComment?> =
        moshi.adapter(UserNotificationComment::class.java, emptySet(), "comment")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(UserNotificationLocalData)"

    override fun fromJson(reader: JsonReader): UserNotificationLocalData {
        var thumbnailUrl: String? = null
        var from: UserNotificationUserData? = null
        var fileKey: String? = null
        var openUrl: String? = null
        var comment: UserNotificationComment? = null
        var userId: String? = null
        var commentReactionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated key overwrites the earlier value,
            // so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                1 -> from = nullableUserNotificationUserDataAdapter.fromJson(reader)
                2 -> fileKey = nullableStringAdapter.fromJson(reader)
                3 -> openUrl = nullableStringAdapter.fromJson(reader)
                4 -> comment = nullableUserNotificationCommentAdapter.fromJson(reader)
                // An explicit "user_id": null fails here with unexpectedNull, while a missing
                // user_id key fails later with missingProperty when the object is built.
                5 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                6 -> commentReactionId = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        return UserNotificationLocalData(
            thumbnailUrl,
            from,
            fileKey,
            openUrl,
            comment,
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            commentReactionId,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserNotificationLocalData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null fields are still handed to their adapters, so whether a null key appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, value.thumbnail_url)
        writer.name("from")
        nullableUserNotificationUserDataAdapter.toJson(writer, value.from)
        writer.name("file_key")
        nullableStringAdapter.toJson(writer, value.fileKey)
        writer.name("open_url")
        nullableStringAdapter.toJson(writer, value.openUrl)
        writer.name("comment")
        nullableUserNotificationCommentAdapter.toJson(writer, value.comment)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("comment_reaction_id")
        nullableStringAdapter.toJson(writer, value.commentReactionId)
        writer.endObject()
    }
}
