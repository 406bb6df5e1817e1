/*
 * Converts FilePermissionsShareSheetOpened to and from JSON with Moshi. fromJson collects the four
 * known keys into locals in any order, builds the event from the three required ones, then copies
 * native_session_sequence_id onto it. toJson writes the same four keys back in a fixed order. The
 * adapter keeps no state between calls.
 */
package com.norbenix.figma.figment.models


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetOpenedJsonAdapter(moshi: Moshi): JsonAdapter<FilePermissionsShareSheetOpened>()
{
    /**
     * selectName returns the index in this list, and that index picks the when branch in fromJson,
     * so the order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id", "file_key", "tracking_session_id", "native_session_sequence_id")

    /**
     * This single String adapter serves all four keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetOpened {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on any known key throws at once, and a repeated key keeps its last
                // value.
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
                1 -> fileKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileKey", "file_key", reader)
                2 -> trackingSessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
                3 -> nativeSessionSequenceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty only here, once the whole
        // object has been read.
        val res = FilePermissionsShareSheetOpened(
                nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
                trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
        )
        // native_session_sequence_id is not a constructor argument, so it is assigned after
        // construction and only when present; otherwise the object's own value stays.
        return res.apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: FilePermissionsShareSheetOpened?) {
        // A null value is refused, so callers must wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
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

    override fun toString(): String {
        // The capacity of 53 is exactly the length of the fixed text.
        return buildString(53) { append("GeneratedJsonAdapter(FilePermissionsShareSheetOpened)") }
    }
}
