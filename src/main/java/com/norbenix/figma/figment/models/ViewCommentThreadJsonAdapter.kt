/*
 * Converts ViewCommentThread to and from a JSON object with required comment_thread_id, file_type
 * and source, plus an optional native_session_sequence_id. fromJson collects values by key in any
 * order, skips unknown keys and refuses explicit nulls, then builds the event and assigns the
 * sequence id onto it. toJson casts to ViewCommentThread and writes all four keys in table order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ViewCommentThread], a subclass of [FigmentEvent].
 * A missing native_session_sequence_id is filled in by
 * [FigmentEvent.assignOrGenerateNativeSessionSequenceId].
 */
class ViewCommentThreadJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentEvent>() {

    /**
     * Indexes 0 to 3 follow this list and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_thread_id", "file_type", "source", "native_session_sequence_id")

    /**
     * One String adapter handles all four values; commentThreadId only labels Moshi's lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentThreadId")

    override fun fromJson(reader: JsonReader): FigmentEvent {
        var commentThreadId: String? = null
        var fileType: String? = null
        var source: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentThreadId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentThreadId",
                        "comment_thread_id",
                        reader
                    )
                1 -> fileType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileType", "file_type", reader)
                2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                // Only this key may be absent, though null is still rejected.
                3 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId",
                    "native_session_sequence_id",
                    reader
                )
                -1 -> {  // Unknown property, skip it.
                    // selectName did not consume the unknown name, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so an object lacking both file_type and
        // source reports file_type.
        return ViewCommentThread(
            commentThreadId = commentThreadId ?: throw Util.missingProperty("commentThreadId", "comment_thread_id", reader),
            fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader)
        ).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(writer: JsonWriter, value_: FigmentEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Any other FigmentEvent subclass throws ClassCastException before output starts.
        value_ as ViewCommentThread
        writer.beginObject()
        writer.name("comment_thread_id")
        stringAdapter.toJson(writer, value_.commentThreadId)
        writer.name("file_type")
        stringAdapter.toJson(writer, value_.fileType)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    /**
     * 39 is 21 for GeneratedJsonAdapter( plus 17 for ViewCommentThread plus 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ViewCommentThread")
        append(')')
    }
}
