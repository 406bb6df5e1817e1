/*
 * Converts between JSON objects and CommentListViewOpened with Moshi. fromJson reads file_type and
 * native_session_sequence_id into local variables and skips any other key. It builds the object
 * from fileType, then sets nativeSessionSequenceId on it. toJson writes both keys in that order. A
 * single String adapter serves both keys, and the adapter keeps no state between calls.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentListViewOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListViewOpened>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file_type", "native_session_sequence_id")

    private val fileTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileType")

    /**
     * 43 is the exact length of the result: 21 characters of prefix, 21 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CommentListViewOpened").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentListViewOpened {
        var fileType: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent file_type fails only
                // when the object is built after the loop.
                0 -> fileType = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fileType", "file_type", reader,
                )
                1 -> nativeSessionSequenceId = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId", "native_session_sequence_id", reader,
                )
            }
        }
        reader.endObject()
        // The constructor takes only fileType; nativeSessionSequenceId is assigned on the built
        // object afterwards.
        val result = CommentListViewOpened(
            fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
        )
        // An absent key leaves the value the object already holds rather than writing null over
        // it.
        result.nativeSessionSequenceId = nativeSessionSequenceId
            ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentListViewOpened?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_type")
        fileTypeAdapter.toJson(writer, value.fileType)
        writer.name("native_session_sequence_id")
        fileTypeAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }
}
