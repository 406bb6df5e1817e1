/*
 * Reads and writes SlidesResourceOpened as a JSON object for Moshi. fromJson collects
 * native_viewer_session_id, file_key, source and native_session_sequence_id into nullable locals,
 * rejects explicit nulls and ignores unknown keys. It requires the first three before
 * constructing; the fourth is copied onto the new instance afterwards, and only if present. toJson
 * emits the same four keys in that order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlidesResourceOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<SlidesResourceOpened>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so reordering keys
     * silently swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "native_viewer_session_id",
        "file_key",
        "source",
        "native_session_sequence_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    override fun fromJson(reader: JsonReader): SlidesResourceOpened {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var source: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws on an explicit JSON null; a later duplicate key overwrites an
                // earlier one.
                0 -> nativeViewerSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)

                1 -> fileKey =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileKey", "file_key", reader)

                2 -> source =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)

                3 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)

                -1 -> {
                    // An unmatched selectName leaves the name unread, so it must be skipped here;
                    // skipValue then drops the whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each required field absent from the input throws missingProperty naming both the Kotlin
        // and JSON names; for example, an object lacking source fails here even if the other keys
        // are fine.
        return SlidesResourceOpened(
            nativeViewerSessionId =
                nativeViewerSessionId
                    ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
            fileKey =
                fileKey
                    ?: throw Util.missingProperty("fileKey", "file_key", reader),
            source =
                source
                    ?: throw Util.missingProperty("source", "source", reader),
        ).apply {
            // Falls back to the instance's existing value, so an absent key never clears it.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlidesResourceOpened?,
    ) {
        // A null value throws; callers wanting null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesResourceOpened)"
}
