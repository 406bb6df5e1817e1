/*
 * Converts between JSON objects and SlidesResourceClosed instances for Moshi. fromJson matches
 * each key by its index in options and stores each string in a nullable local. It skips unknown
 * keys, then builds the instance from the three constructor fields. nativeSessionSequenceId is set
 * afterwards, and only when it was read. toJson writes all four keys in a fixed order through the
 * one shared string adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlidesResourceClosedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlidesResourceClosed>() {
    /**
     * Index order here is what selectName returns, so positions 0 to 3 must stay in step with the
     * when branches in fromJson; inserting a key means renumbering them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "native_viewer_session_id",
            "file_key",
            "tracking_session_id",
            "native_session_sequence_id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    override fun fromJson(reader: JsonReader): SlidesResourceClosed {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws here at once, whereas an absent key fails
                // only after the loop; a repeated key simply overwrites the earlier value.
                0 -> nativeViewerSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
                1 -> fileKey =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileKey", "file_key", reader)
                2 -> trackingSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
                3 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value (even a nested object) must be skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SlidesResourceClosed(
            nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
            trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
        ).apply {
            // When native_session_sequence_id is absent, the instance keeps the value it started
            // with instead of being set to null.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlidesResourceClosed?,
    ) {
        // A null value throws; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value.trackingSessionId)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesResourceClosed)"
}
