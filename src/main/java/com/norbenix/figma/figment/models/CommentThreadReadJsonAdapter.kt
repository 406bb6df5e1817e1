/*
 * Converts between JSON objects and CommentThreadRead with Moshi. fromJson collects
 * comment_thread_id and native_session_sequence_id into local variables and skips unknown keys. It
 * constructs the object from the thread id alone and then assigns nativeSessionSequenceId on the
 * result. toJson emits the same two keys in the same order. Both keys share one String adapter,
 * and nothing is cached between calls.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentThreadReadJsonAdapter(moshi: Moshi) : JsonAdapter<CommentThreadRead>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_thread_id", "native_session_sequence_id")

    private val commentThreadIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "commentThreadId")

    /**
     * 39 is the exact length of the result: 21 characters of prefix, 17 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CommentThreadRead").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentThreadRead {
        var commentThreadId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, whereas a missing comment_thread_id throws
                // missingProperty once the loop has ended.
                0 -> commentThreadId = commentThreadIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "commentThreadId", "comment_thread_id", reader,
                )
                1 -> nativeSessionSequenceId = commentThreadIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId", "native_session_sequence_id", reader,
                )
            }
        }
        reader.endObject()
        // Only commentThreadId goes through the constructor; the sequence id is applied to the
        // finished object.
        val result = CommentThreadRead(
            commentThreadId = commentThreadId ?: throw Util.missingProperty(
                "commentThreadId", "comment_thread_id", reader,
            ),
        )
        // Keeps the object's existing value when native_session_sequence_id was absent from the
        // JSON.
        result.nativeSessionSequenceId = nativeSessionSequenceId
            ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentThreadRead?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_thread_id")
        commentThreadIdAdapter.toJson(writer, value.commentThreadId)
        writer.name("native_session_sequence_id")
        commentThreadIdAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }
}
