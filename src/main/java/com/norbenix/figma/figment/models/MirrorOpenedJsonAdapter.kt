/*
 * Converts MirrorOpened events to and from JSON objects with snake_case keys. fromJson reads keys
 * in any order into nullable locals, then checks that all four constructor fields were found
 * before building the object. native_session_sequence_id is optional and is copied onto the built
 * object afterwards. toJson always writes all five keys in a fixed order, and both directions
 * share one String adapter taken from the Moshi instance passed to the constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MirrorOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<MirrorOpened>() {

    /**
     * The position of each key here is the index that selectName returns in fromJson, so adding or
     * reordering a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "file_key",
        "native_viewer_session_id",
        "node_id",
        "source",
        "native_session_sequence_id"
    )
    /**
     * A single non-null String adapter serves every field, because all five values are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileKey")

    override fun fromJson(reader: JsonReader): MirrorOpened? {
        reader.beginObject()
        var fileKey: String? = null
        var nativeViewerSessionID: String? = null
        var nodeID: String? = null
        var source: String? = null
        var nativeSessionSequenceId: String? = null
        // A key repeated in the input is read again and its later value wins, since each branch
        // only reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileKey = stringAdapter.fromJson(reader)
                    if (fileKey == null) {
                        // A present key holding JSON null fails here with unexpectedNull, while an
                        // absent key is only caught after the loop with missingProperty, so the
                        // two errors tell the cases apart.
                        throw Util.unexpectedNull("fileKey", "file_key", reader)
                    }
                }
                1 -> {
                    nativeViewerSessionID = stringAdapter.fromJson(reader)
                    if (nativeViewerSessionID == null) {
                        throw Util.unexpectedNull("nativeViewerSessionID",
                                "native_viewer_session_id", reader)
                    }
                }
                2 -> {
                    nodeID = stringAdapter.fromJson(reader)
                    if (nodeID == null) {
                        throw Util.unexpectedNull("nodeID", "node_id", reader)
                    }
                }
                3 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                4 -> {
                    nativeSessionSequenceId = stringAdapter.fromJson(reader)
                    if (nativeSessionSequenceId == null) {
                        throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown value, including any nested object or array, is consumed
                    // so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor order, so when several fields are missing the error names
        // the first absent one of fileKey, nativeViewerSessionID, nodeID and source.
        if (fileKey == null) {
            throw Util.missingProperty("fileKey", "file_key", reader)
        }
        if (nativeViewerSessionID == null) {
            throw Util.missingProperty("nativeViewerSessionID", "native_viewer_session_id", reader)
        }
        if (nodeID == null) {
            throw Util.missingProperty("nodeID", "node_id", reader)
        }
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        return MirrorOpened(
            fileKey!!, nativeViewerSessionID!!, nodeID!!, source!!
        ).also {
            // Example: input without native_session_sequence_id leaves the local null, so the
            // Elvis operator writes back the object's current value and nothing changes.
            it.nativeSessionSequenceId = nativeSessionSequenceId ?: it.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: MirrorOpened?) {
        if (value == null) {
            // Only a null MirrorOpened is rejected here; wrapping the adapter with nullSafe()
            // writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionID)
        writer.name("node_id")
        stringAdapter.toJson(writer, value.nodeID)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        // The sequence id is always written, even though fromJson treats it as optional.
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MirrorOpened)"
}
