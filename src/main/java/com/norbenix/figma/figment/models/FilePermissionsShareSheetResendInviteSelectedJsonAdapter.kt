/*
 * Converts FilePermissionsShareSheetResendInviteSelected to and from JSON with Moshi. fromJson
 * reads the four known keys in any order into locals, builds the event from the three required
 * ones, and then applies native_session_sequence_id to it. toJson writes those four keys in a
 * fixed order. Nothing is cached between calls.
 */
package com.norbenix.figma.figment.models


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetResendInviteSelectedJsonAdapter(moshi: Moshi): JsonAdapter<FilePermissionsShareSheetResendInviteSelected>()
{
    /**
     * selectName answers with a name's position in this list, which the when branches in fromJson
     * rely on, so the order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id", "file_key", "tracking_session_id", "native_session_sequence_id")

    /**
     * This one String adapter reads and writes every key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetResendInviteSelected {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Because selectName leaves an unmatched name in place, the name is skipped
                    // before its value, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on a known key throws at once, and a duplicate key overwrites the
                // earlier value.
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
        // A required key that never appeared fails here with missingProperty, after the whole
        // object has been consumed.
        val res = FilePermissionsShareSheetResendInviteSelected(
                nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
                trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
        )
        // native_session_sequence_id is not a constructor argument, so it is set only when the
        // JSON supplied it; otherwise the instance's own value remains.
        return res.apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: FilePermissionsShareSheetResendInviteSelected?) {
        // A null value is refused, so the adapter must be wrapped with nullSafe to write nulls.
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
        // The capacity of 67 equals the length of the fixed text.
        return buildString(67) { append("GeneratedJsonAdapter(FilePermissionsShareSheetResendInviteSelected)") }
    }
}
