/*
 * Reads and writes SlideSelected as a JSON object through Moshi. fromJson streams the object once
 * and keeps each recognised key's value in a local. It then builds the data class from the four
 * required strings and sets the sequence id afterwards. toJson emits the same five keys in a fixed
 * order through one shared String adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlideSelectedJsonAdapter(moshi: Moshi) : JsonAdapter<SlideSelected>() {
    /**
     * selectName returns an index into this list, so the branches 0 to 4 in fromJson must keep
     * this order; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
        "file_key", "tracking_session_id", "slide_id", "native_session_sequence_id")
    /**
     * One non-null String adapter serves every field, the sequence id included; the last argument
     * only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeViewerSessionId")
    override fun fromJson(reader: JsonReader): SlideSelected {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var slideId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once, before the rest of the object is
                // read; a repeated key simply overwrites the earlier value.
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nativeViewerSessionId",
                        "native_viewer_session_id", reader)
                1 -> fileKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fileKey", "file_key", reader)
                2 -> trackingSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trackingSessionId", "tracking_session_id",
                        reader)
                3 -> slideId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("slideId", "slide_id", reader)
                4 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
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
        // Absence is only checked here, after endObject, so a missing key is reported through
        // missingProperty rather than unexpectedNull.
        return SlideSelected(nativeViewerSessionId ?: throw Util.missingProperty(
                "nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
                trackingSessionId ?: throw Util.missingProperty("trackingSessionId",
                "tracking_session_id", reader),
                slideId ?: throw Util.missingProperty("slideId", "slide_id", reader)).apply {
                    // Assigned after construction because the sequence id is not a constructor
                    // parameter; when the key was absent, the object keeps the value it already
                    // had.
                    this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
                }
    }

    override fun toJson(writer: JsonWriter, value: SlideSelected?) {
        if (value == null) {
            // Null objects are refused here; wrapping the adapter with nullSafe deals with null
            // before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value.trackingSessionId)
        writer.name("slide_id")
        stringAdapter.toJson(writer, value.slideId)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlideSelected)"
}
