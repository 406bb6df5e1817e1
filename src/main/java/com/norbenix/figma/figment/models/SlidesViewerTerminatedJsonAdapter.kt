/*
 * Converts SlidesViewerTerminated to and from JSON for Moshi. fromJson reads up to four keys and
 * uses mask to note whether file_key was present. It then picks the direct constructor if it was,
 * or the cached reflective default-argument constructor if it was not. nativeSessionSequenceId is
 * applied afterwards, and only when read; toJson writes the four keys in a fixed order and rejects
 * a null value.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlidesViewerTerminatedJsonAdapter(moshi: Moshi) : JsonAdapter<SlidesViewerTerminated>() {
    /**
     * Indexes 0 to 3 must match the when branches in fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "native_viewer_session_id",
        "file_key",
        "tracking_session_id",
        "native_session_sequence_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    private val fileKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fileKey")

    @Volatile
    private var constructorRef: Constructor<SlidesViewerTerminated>? = null

    override fun fromJson(reader: JsonReader): SlidesViewerTerminated {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        // If file_key never appears, mask stays -1, and its set bit 1 is what makes the synthetic
        // constructor default fileKey.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)

                1 -> {
                    fileKey = fileKeyAdapter.fromJson(reader)
                    // Worked example: -1 and 0xfffffffd gives -3, the only value the check after
                    // the loop treats as fileKey supplied.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)

                3 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)

                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key after an unknown field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This branch avoids reflection whenever file_key was in the input, even as null.
        val result: SlidesViewerTerminated = if (mask == -3) {
            SlidesViewerTerminated(
                nativeViewerSessionId =
                    nativeViewerSessionId
                        ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey,
                trackingSessionId =
                    trackingSessionId
                        ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
            )
        } else {
            // Looks up the constructor taking three strings, the mask and the marker, then reuses
            // it through constructorRef; concurrent first calls may each do the lookup.
            @Suppress("UNCHECKED_CAST")
            val ctor = (constructorRef ?: SlidesViewerTerminated::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
            // The missing-property checks run as the arguments are evaluated, so newInstance is
            // reached only with both session ids present.
            ctor.newInstance(
                nativeViewerSessionId
                    ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey,
                trackingSessionId
                    ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
                mask,
                null,
            )
        }
        // A present native_session_sequence_id overrides; otherwise the instance's own value
        // stays.
        result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlidesViewerTerminated?,
    ) {
        // Writing null throws; wrap the adapter with nullSafe() to allow it.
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
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesViewerTerminated)"
}
