/*
 * Turns the copy-link share-sheet event into JSON and back with Moshi's streaming reader and
 * writer. fromJson matches keys against a fixed option list, holds the values in locals and builds
 * the model only after the object closes, throwing on null or absent required keys. toJson writes
 * the same four keys in one fixed order, and both directions share a single String adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetCopyLinkSelectedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilePermissionsShareSheetCopyLinkSelected>() {
    /**
     * selectName returns a position in this list and the when branches in fromJson depend on that
     * position, so any reorder must be mirrored there.
     */
    private val options = JsonReader.Options.of(
        "native_viewer_session_id",
        "file_key",
        "tracking_session_id",
        "native_session_sequence_id"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "nativeViewerSessionId"
    )

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetCopyLinkSelected? {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value: {"file_key":"a","file_key":"b"} leaves
            // fileKey as "b".
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once for every known key, the optional sequence
                // id included.
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nativeViewerSessionId",
                        "native_viewer_session_id",
                        reader
                    )
                1 -> fileKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fileKey",
                        "file_key",
                        reader
                    )
                2 -> trackingSessionId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trackingSessionId",
                        "tracking_session_id",
                        reader
                    )
                3 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader
                        )
                else -> {
                    // selectName leaves an unmatched name unread, so the name is consumed first
                    // and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required keys are checked only once the object is closed, so
        // {"file_key":"k","tracking_session_id":"t"} fails on the first check and names
        // native_viewer_session_id. The sequence id is set after construction. When its key was
        // absent, the model keeps the value it already held.
        return FilePermissionsShareSheetCopyLinkSelected(
            nativeViewerSessionId = nativeViewerSessionId
                ?: throw Util.missingProperty(
                    "nativeViewerSessionId",
                    "native_viewer_session_id",
                    reader
                ),
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
            trackingSessionId = trackingSessionId
                ?: throw Util.missingProperty(
                    "trackingSessionId",
                    "tracking_session_id",
                    reader
                )
        ).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(writer: JsonWriter, value_: FilePermissionsShareSheetCopyLinkSelected?) {
        // A missing model is never written as JSON null; it throws instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value_.nativeViewerSessionId)
        writer.name("file_key")
        stringAdapter.toJson(writer, value_.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value_.trackingSessionId)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FilePermissionsShareSheetCopyLinkSelected)"
    }
}
