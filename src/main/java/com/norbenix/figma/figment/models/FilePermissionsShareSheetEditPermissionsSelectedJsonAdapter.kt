/*
 * Serialises FilePermissionsShareSheetEditPermissionsSelected for Moshi. Reading walks one JSON
 * object and routes each key by its index in the option list into a local variable. The model is
 * built only after endObject, so a missing required key is reported after the whole object has
 * been consumed. Writing emits all four keys in a fixed order through the same String adapter used
 * for reading.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetEditPermissionsSelectedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilePermissionsShareSheetEditPermissionsSelected>() {
    /**
     * Index order is a contract with the when in fromJson: 0 is native_viewer_session_id, up to 3
     * for native_session_sequence_id.
     */
    private val options = JsonReader.Options.of(
        "native_viewer_session_id",
        "file_key",
        "tracking_session_id",
        "native_session_sequence_id"
    )

    /**
     * All four properties are strings, so this one adapter handles every field in both directions.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "nativeViewerSessionId"
    )

    /**
     * Returns a model or throws; no path returns null. Input that is not a JSON object fails at
     * beginObject.
     */
    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetEditPermissionsSelected? {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
                // The sequence id may be absent, yet a present null still throws, just as for the
                // three required keys above.
                3 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader
                        )
                else -> {
                    // Unknown keys are tolerated: the unmatched name is skipped, then its whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Checks run in argument order, so with both native_viewer_session_id and file_key absent,
        // only native_viewer_session_id is reported. The apply block keeps the model's own
        // sequence id unless one was read.
        return FilePermissionsShareSheetEditPermissionsSelected(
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

    override fun toJson(
        writer: JsonWriter,
        value_: FilePermissionsShareSheetEditPermissionsSelected?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order, so this output reads back through fromJson.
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
        return "GeneratedJsonAdapter(FilePermissionsShareSheetEditPermissionsSelected)"
    }
}
