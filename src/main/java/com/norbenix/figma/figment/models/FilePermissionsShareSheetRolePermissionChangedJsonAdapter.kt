/*
 * Converts FilePermissionsShareSheetRolePermissionChanged events to and from JSON objects using
 * Moshi's streaming reader and writer. fromJson reads each known key into a local nullable
 * variable and skips unknown keys. Only after the whole object has been read does it build the
 * event, so keys may arrive in any order. The three constructor properties are required.
 * native_session_sequence_id is optional on input and is copied onto the event after construction.
 * toJson writes all four keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [@JsonClass][JsonClass] annotated [FilePermissionsShareSheetRolePermissionChanged] types.
 * This adapter is NOT Null-safe.
 * You'll need to call `nullSafe()` on this adapter, or wrap it in a null-safe adapter, if you need to
 * read or write null values.
 */
public class FilePermissionsShareSheetRolePermissionChangedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilePermissionsShareSheetRolePermissionChanged>() {
    /**
     * The order of names here fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them. Reordering or inserting a name means renumbering those branches.
     */
    private val options: Options =
        Options.of("native_viewer_session_id", "file_key", "tracking_session_id",
            "native_session_sequence_id")

    /**
     * A single non-null String adapter serves every string property, including the sequence id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeViewerSessionId")

    public override fun fromJson(reader: JsonReader): FilePermissionsShareSheetRolePermissionChanged? {
        reader.beginObject()
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        // If a key repeats, the later value overwrites the earlier one. An explicit JSON null for
        // any known key throws at once through unexpectedNull rather than being treated as
        // missing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("nativeViewerSessionId",
                        "native_viewer_session_id", reader)
                1 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
                    "file_key", reader)
                2 -> trackingSessionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
                3 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("nativeSessionSequenceId",
                    "native_session_sequence_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported here, after endObject, through missingProperty.
        // Arguments are checked in written order, so an object holding only file_key fails on
        // native_viewer_session_id first.
        return FilePermissionsShareSheetRolePermissionChanged(
            nativeViewerSessionId = nativeViewerSessionId ?:
                throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
                reader),
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
            trackingSessionId = trackingSessionId ?:
            throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
        ).apply {
            // nativeSessionSequenceId belongs to the event but is not a constructor parameter, so
            // it is assigned afterwards. When the key was absent, the property keeps whatever
            // value the newly built object already holds.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: FilePermissionsShareSheetRolePermissionChanged?) {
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
        // The sequence id is always emitted, even though fromJson treats its key as optional.
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(FilePermissionsShareSheetRolePermissionChanged)"
}
