/*
 * Converts FilePermissionsShareSheetRemoveRoleSelected to and from JSON with Moshi. fromJson
 * gathers the four known keys in any order, constructs the event from the three required ones,
 * then sets native_session_sequence_id on the result. toJson emits the same four keys in a fixed
 * order. No state is kept between calls.
 */
package com.norbenix.figma.figment.models


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetRemoveRoleSelectedJsonAdapter(moshi: Moshi): JsonAdapter<FilePermissionsShareSheetRemoveRoleSelected>()
{
    /**
     * Each name's index here is the value selectName returns and the when branch that handles it,
     * so reordering this list changes which field is read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id", "file_key", "tracking_session_id", "native_session_sequence_id")

    /**
     * All four keys go through this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetRemoveRoleSelected {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped along with
                    // its value, and unknown keys are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull immediately, and a key given twice keeps its
                // later value.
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
        // An absent required key is only detected here, after endObject, and throws
        // missingProperty.
        val res = FilePermissionsShareSheetRemoveRoleSelected(
                nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
                trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
        )
        // native_session_sequence_id is not a constructor argument, so it is assigned only if it
        // was present in the JSON; otherwise the object's existing value is left in place.
        return res.apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: FilePermissionsShareSheetRemoveRoleSelected?) {
        // Null input is rejected, so callers must wrap the adapter with nullSafe if null output is
        // wanted.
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
        // The capacity of 65 matches the length of the fixed text.
        return buildString(65) { append("GeneratedJsonAdapter(FilePermissionsShareSheetRemoveRoleSelected)") }
    }
}
