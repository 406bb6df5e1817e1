/*
 * Converts CommentThreadData to and from a JSON object with the keys isResolved, isRead,
 * clientMeta, rootComment and replies. fromJson reads the object's keys in any order into nullable
 * locals, delegates each value to a per-type adapter built once from the given Moshi, then checks
 * that all five were present before building the data class. toJson does the reverse and writes
 * the same five keys in a fixed order. Booleans share one adapter, and the nested types use their
 * own Moshi adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentThreadDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentThreadData>() {
    /**
     * The position of each name here is the index that selectName returns, so the 0–4 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isResolved", "isRead", "clientMeta", "rootComment", "replies")
    /**
     * One primitive boolean adapter serves both isResolved and isRead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isResolved")
    private val commentSubscriptionMessageMetaDataAdapter: JsonAdapter<CommentSubscriptionMessageMetaData> = moshi.adapter(CommentSubscriptionMessageMetaData::class.java, emptySet(), "clientMeta")
    private val commentDataAdapter: JsonAdapter<CommentData> = moshi.adapter(CommentData::class.java, emptySet(), "rootComment")
    private val listOfCommentDataAdapter: JsonAdapter<List<CommentData>> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentData::class.java), emptySet(), "replies")
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("CommentThreadData").append(')') }
    override fun fromJson(reader: JsonReader): CommentThreadData {
        // A null local means the key has not been seen yet; if a key repeats, the later value
        // overwrites the earlier one.
        var isResolved: Boolean? = null
        var isRead: Boolean? = null
        var clientMeta: CommentSubscriptionMessageMetaData? = null
        var rootComment: CommentData? = null
        var replies: List<CommentData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws at once instead of being treated as
                // absent.
                0 -> isResolved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResolved", "isResolved", reader)
                1 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead", reader)
                2 -> clientMeta = commentSubscriptionMessageMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientMeta", "clientMeta", reader)
                3 -> rootComment = commentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootComment", "rootComment", reader)
                4 -> replies = listOfCommentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replies", "replies", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected after the whole object is read; for example,
        // {"isResolved":true,"isRead":false} fails on clientMeta.
        return CommentThreadData(
            isResolved = isResolved ?: throw Util.missingProperty("isResolved", "isResolved", reader),
            isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
            clientMeta = clientMeta ?: throw Util.missingProperty("clientMeta", "clientMeta", reader),
            rootComment = rootComment ?: throw Util.missingProperty("rootComment", "rootComment", reader),
            replies = replies ?: throw Util.missingProperty("replies", "replies", reader),
        )
    }
    override fun toJson(writer: JsonWriter, value_: CommentThreadData?) {
        if (value_ == null) {
            // Null values are rejected here; callers needing null output must wrap this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isResolved")
        booleanAdapter.toJson(writer, value_.isResolved)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("clientMeta")
        commentSubscriptionMessageMetaDataAdapter.toJson(writer, value_.clientMeta)
        writer.name("rootComment")
        commentDataAdapter.toJson(writer, value_.rootComment)
        writer.name("replies")
        listOfCommentDataAdapter.toJson(writer, value_.replies)
        writer.endObject()
    }
}
