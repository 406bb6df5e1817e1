/*
 * Maps SlidesTrackingSessionIdUpdated to and from JSON for Moshi. fromJson reads up to five keys
 * into nullable locals and records in mask whether file_key appeared. If it did, the plain
 * constructor is called. Otherwise Kotlin's synthetic default-argument constructor is found by
 * reflection, cached in constructorRef and told through the mask to use fileKey's default. Either
 * way, nativeSessionSequenceId is set afterwards, and only if it was read; toJson writes all five
 * keys in order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlidesTrackingSessionIdUpdatedJsonAdapter(moshi: Moshi) : JsonAdapter<SlidesTrackingSessionIdUpdated>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "native_viewer_session_id",
        "file_key",
        "tracking_session_id",
        "file_type",
        "native_session_sequence_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    /**
     * Its result is stored without a null check, so an explicit JSON null for file_key is kept as
     * null rather than rejected.
     */
    private val fileKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fileKey")

    @Volatile
    private var constructorRef: Constructor<SlidesTrackingSessionIdUpdated>? = null

    override fun fromJson(reader: JsonReader): SlidesTrackingSessionIdUpdated {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var fileType: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        // Starts with every bit set, so every defaultable parameter would take its default;
        // clearing bit 1 records that fileKey, the second constructor parameter, was supplied.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)

                1 -> {
                    fileKey = fileKeyAdapter.fromJson(reader)
                    // 0xfffffffd has every bit except bit 1, so -1 becomes -3; a duplicate
                    // file_key just clears the same bit again.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)

                3 -> fileType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileType", "file_type", reader)

                4 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -3 means file_key was read (possibly as null), so all four arguments are known
        // and the ordinary constructor is enough.
        val result: SlidesTrackingSessionIdUpdated = if (mask == -3) {
            SlidesTrackingSessionIdUpdated(
                nativeViewerSessionId =
                    nativeViewerSessionId
                        ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey,
                trackingSessionId =
                    trackingSessionId
                        ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
                fileType =
                    fileType
                        ?: throw Util.missingProperty("fileType", "file_type", reader),
            )
        } else {
            // Four strings plus the int mask and the marker match Kotlin's synthetic
            // default-argument constructor; with bit 1 still set, it ignores the passed null
            // fileKey and applies the declared default.
            @Suppress("UNCHECKED_CAST")
            val ctor = (constructorRef ?: SlidesTrackingSessionIdUpdated::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
            // Required fields are checked while the arguments are evaluated, so a missing one
            // throws before any instance exists; the trailing null fills the marker slot.
            ctor.newInstance(
                nativeViewerSessionId
                    ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey,
                trackingSessionId
                    ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
                fileType
                    ?: throw Util.missingProperty("fileType", "file_type", reader),
                mask,
                null,
            )
        }
        // Runs after both branches; an absent key leaves the instance's existing value.
        result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlidesTrackingSessionIdUpdated?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        fileKeyAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value.trackingSessionId)
        writer.name("file_type")
        stringAdapter.toJson(writer, value.fileType)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesTrackingSessionIdUpdated)"
}
