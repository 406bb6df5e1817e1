/*
 * Reads and writes the native-share event as a flat JSON object with Moshi. Each key is resolved
 * by its position in the option list, and values collect in nullable locals until the object ends.
 * The model is then built, with the sequence id assigned afterwards because the constructor does
 * not take it. Writing always emits the same four keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionsShareSheetNativeShareSelectedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilePermissionsShareSheetNativeShareSelected>() {
    /**
     * Adding a key here means adding a matching when branch at the next index in fromJson.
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

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetNativeShareSelected? {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep the last value, because each branch simply reassigns its local;
            // a second "tracking_session_id":"x" replaces any earlier one.
            when (reader.selectName(options)) {
                // Null values are rejected while reading, so a local stays null only when its key
                // never appeared.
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
                    // Extra keys are passed over without error: the name first, then the value
                    // with any nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Each absent required key throws missingProperty naming both the Kotlin property and the
        // JSON key; {"native_viewer_session_id":"v","file_key":"k"} fails on tracking_session_id.
        // An absent sequence id leaves the model's own value in place.
        return FilePermissionsShareSheetNativeShareSelected(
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
        value_: FilePermissionsShareSheetNativeShareSelected?,
    ) {
        // A null model is rejected with a message pointing to nullSafe, rather than being written
        // as JSON null.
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
        return "GeneratedJsonAdapter(FilePermissionsShareSheetNativeShareSelected)"
    }
}
