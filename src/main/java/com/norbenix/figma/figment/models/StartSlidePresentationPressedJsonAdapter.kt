/*
 * Converts StartSlidePresentationPressed to and from a JSON object with Moshi. fromJson matches
 * each key against a fixed options table and collects the values into nullable locals. Once the
 * object is closed, it checks the required fields, builds the data class, and then copies in the
 * inherited nativeSessionSequenceId, which the constructor does not take. toJson writes all six
 * keys in a fixed order. All non-null string fields share one adapter, with separate adapters for
 * the nullable slide id and the primitive int index.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartSlidePresentationPressedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartSlidePresentationPressed>() {
    /**
     * Order matters here: selectName returns the position of the matched name in this list, so 0
     * is file_key and 5 is native_session_sequence_id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_key", "native_viewer_session_id",
        "tracking_session_id", "selected_slide_id", "selected_slide_index", "native_session_sequence_id")

    /**
     * Despite its name, this String adapter reads and writes every required string field,
     * including the session ids and nativeSessionSequenceId.
     */
    private val fileKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileKey")

    private val selectedSlideIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "selectedSlideId")

    private val selectedSlideIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "selectedSlideIndex")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(StartSlidePresentationPressed)") }

    override fun fromJson(reader: JsonReader): StartSlidePresentationPressed {
        // Each local stays null until its key is seen, and a repeated key simply overwrites the
        // earlier value.
        var fileKey: String? = null
        var nativeViewerSessionId: String? = null
        var trackingSessionId: String? = null
        var selectedSlideId: String? = null
        var selectedSlideIndex: Int? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped together with their value, so extra fields in
            // the input do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileKey = fileKeyAdapter.fromJson(reader)
                    // This rejects a key that is present with a JSON null. A key that is absent
                    // altogether is caught after the loop instead.
                    if (fileKey == null) {
                        throw Util.unexpectedNull("fileKey", "file_key", reader)
                    }
                }
                1 -> {
                    nativeViewerSessionId = fileKeyAdapter.fromJson(reader)
                    if (nativeViewerSessionId == null) {
                        throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
                    }
                }
                2 -> {
                    trackingSessionId = fileKeyAdapter.fromJson(reader)
                    if (trackingSessionId == null) {
                        throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
                    }
                }
                // Unlike the other fields there is no null check, so an absent selected_slide_id
                // leaves selectedSlideId null.
                3 -> selectedSlideId = selectedSlideIdAdapter.fromJson(reader)
                4 -> {
                    selectedSlideIndex = selectedSlideIndexAdapter.fromJson(reader)
                    if (selectedSlideIndex == null) {
                        throw Util.unexpectedNull("selectedSlideIndex", "selected_slide_index", reader)
                    }
                }
                5 -> {
                    nativeSessionSequenceId = fileKeyAdapter.fromJson(reader)
                    if (nativeSessionSequenceId == null) {
                        throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object has been read; for example,
        // {"file_key":"a"} passes this check and then fails on native_viewer_session_id.
        if (fileKey == null) {
            throw Util.missingProperty("fileKey", "file_key", reader)
        }
        if (nativeViewerSessionId == null) {
            throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader)
        }
        if (trackingSessionId == null) {
            throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
        }
        if (selectedSlideIndex == null) {
            throw Util.missingProperty("selectedSlideIndex", "selected_slide_index", reader)
        }
        val instance = StartSlidePresentationPressed(
            fileKey = fileKey,
            nativeViewerSessionId = nativeViewerSessionId,
            trackingSessionId = trackingSessionId,
            selectedSlideId = selectedSlideId,
            selectedSlideIndex = selectedSlideIndex
        )
        // nativeSessionSequenceId is set after construction because the constructor has no such
        // parameter. When the key was absent, the instance keeps its own current value.
        instance.nativeSessionSequenceId = nativeSessionSequenceId ?: instance.nativeSessionSequenceId
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: StartSlidePresentationPressed?) {
        // A null value is refused rather than written as JSON null; the message points to
        // nullSafe() for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_key")
        fileKeyAdapter.toJson(
            writer,
            value_.fileKey
        )
        writer.name("native_viewer_session_id")
        fileKeyAdapter.toJson(
            writer,
            value_.nativeViewerSessionId
        )
        writer.name("tracking_session_id")
        fileKeyAdapter.toJson(
            writer,
            value_.trackingSessionId
        )
        writer.name("selected_slide_id")
        selectedSlideIdAdapter.toJson(
            writer,
            value_.selectedSlideId
        )
        writer.name("selected_slide_index")
        selectedSlideIndexAdapter.toJson(
            writer,
            value_.selectedSlideIndex
        )
        // The inherited sequence id is written as well, so it survives a round trip through toJson
        // and fromJson.
        writer.name("native_session_sequence_id")
        fileKeyAdapter.toJson(
            writer,
            value_.nativeSessionSequenceId
        )
        writer.endObject()
    }
}
