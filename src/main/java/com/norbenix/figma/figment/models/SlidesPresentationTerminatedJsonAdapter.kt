/*
 * Reads and writes SlidesPresentationTerminated as a JSON object through Moshi. fromJson streams
 * the object into locals and records in a bit mask whether file_key appeared. It then picks the
 * plain constructor or a reflected default-arguments constructor. The sequence id is set on the
 * result afterwards, since it is not a constructor parameter, and toJson writes all four keys in a
 * fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlidesPresentationTerminatedJsonAdapter(moshi: Moshi) : JsonAdapter<SlidesPresentationTerminated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
        "file_key", "tracking_session_id", "native_session_sequence_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeViewerSessionId")
    /**
     * file_key is read through a nullable adapter, so JSON null is kept as null instead of
     * throwing as the required fields do.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fileKey")
    /**
     * Holds the reflected default-arguments constructor after the first lookup; volatile so a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SlidesPresentationTerminated>? = null
    override fun fromJson(reader: JsonReader): SlidesPresentationTerminated {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        // -1 sets every bit; bit 1 (value 2) stands for fileKey, the second constructor parameter,
        // and a set bit tells that constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nativeViewerSessionId",
                        "native_viewer_session_id", reader)
                1 -> {
                    fileKey = nullableStringAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value is JSON null: -1 and 0xfffffffd gives
                    // 0xfffffffd (-3), so an explicit null counts as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trackingSessionId", "tracking_session_id",
                        reader)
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
        // With file_key present the primary constructor is used; otherwise the
        // default-arguments constructor fills in the missing file key.
        val result = if (mask0 == 0xfffffffd.toInt()) {
            // Only bit 1 ever changes, so the comparison above is the whole test for whether
            // file_key was seen.
            SlidesPresentationTerminated(
                nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty(
                        "nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey,
                trackingSessionId = trackingSessionId ?: throw Util.missingProperty(
                        "trackingSessionId", "tracking_session_id", reader)
            )
        } else {
            // The lookup lists the three declared Strings, the Int mask and the marker class, and
            // this order must match the data class's parameters.
            val localConstructor = constructorRef ?:
                    SlidesPresentationTerminated::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is still -1 here, so fileKey's bit is set and the null passed for it is
            // replaced by the declared default; the final null fills the marker slot.
            localConstructor.newInstance(
                nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId",
                        "native_viewer_session_id", reader),
                fileKey,
                trackingSessionId ?: throw Util.missingProperty("trackingSessionId",
                        "tracking_session_id", reader),
                mask0,
                
                null)
        }
        // Runs after either branch; an absent native_session_sequence_id leaves the object's
        // existing value in place.
        result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(writer: JsonWriter, value: SlidesPresentationTerminated?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        nullableStringAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value.trackingSessionId)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesPresentationTerminated)"
}
