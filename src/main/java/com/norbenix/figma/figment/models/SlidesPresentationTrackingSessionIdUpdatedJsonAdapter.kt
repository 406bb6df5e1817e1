/*
 * Reads and writes SlidesPresentationTrackingSessionIdUpdated as a JSON object through Moshi.
 * fromJson reads each known key into a local and records in a mask whether file_key was present.
 * It then calls the plain constructor when file_key was present and otherwise calls a cached
 * reflected default-arguments constructor. The sequence id, which is not a constructor parameter,
 * is applied to the result last, and toJson writes all five keys back in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlidesPresentationTrackingSessionIdUpdatedJsonAdapter(moshi: Moshi) : JsonAdapter<SlidesPresentationTrackingSessionIdUpdated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
        "file_key", "tracking_session_id", "file_type", "native_session_sequence_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeViewerSessionId")
    /**
     * JSON null for file_key comes back as null through this adapter instead of triggering the
     * unexpectedNull checks used for the other keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fileKey")
    /**
     * Filled lazily on the first fromJson that lacks file_key and reused afterwards; volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SlidesPresentationTrackingSessionIdUpdated>? = null
    override fun fromJson(reader: JsonReader): SlidesPresentationTrackingSessionIdUpdated {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var fileType: String? = null
        var nativeSessionSequenceId: String? = null
        // All bits start set; only bit 1, the fileKey parameter's position, is ever cleared, and a
        // set bit makes the default-arguments constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nativeViewerSessionId",
                        "native_viewer_session_id", reader)
                1 -> {
                    fileKey = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 whether the value read is a string or null: -1 and 0xfffffffd
                    // leaves 0xfffffffd, the value tested after the loop.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trackingSessionId", "tracking_session_id",
                        reader)
                // file_type has no default, so a JSON null throws here and an absent key throws
                // later through missingProperty in either constructor call.
                3 -> fileType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fileType", "file_type", reader)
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
        // With file_key present the primary constructor is used; otherwise the
        // default-arguments constructor fills in the missing file key.
        val result = if (mask0 == 0xfffffffd.toInt()) {
            // This path is taken when file_key appeared, even as null, so the value read is passed
            // straight through.
            SlidesPresentationTrackingSessionIdUpdated(
                nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty(
                        "nativeViewerSessionId", "native_viewer_session_id", reader),
                fileKey = fileKey,
                trackingSessionId = trackingSessionId ?: throw Util.missingProperty(
                        "trackingSessionId", "tracking_session_id", reader),
                fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader)
            )
        } else {
            // The parameter list is four Strings for the declared fields, then the Int mask and
            // the marker class; adding or reordering fields in the data class means changing this
            // list to match.
            val localConstructor = constructorRef ?:
                    SlidesPresentationTrackingSessionIdUpdated::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            // Required fields are still checked for absence before the reflective call; the mask
            // of -1 makes fileKey take its declared default and the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId",
                        "native_viewer_session_id", reader),
                fileKey,
                trackingSessionId ?: throw Util.missingProperty("trackingSessionId",
                        "tracking_session_id", reader),
                fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
                mask0,
                
                null)
        }
        // Must follow construction on both paths; when native_session_sequence_id was missing, the
        // object keeps its own value.
        result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
        return result
    }

    /**
     * Writes every key on each call, handing file_key to the nullable adapter even when it is
     * null; a null object throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SlidesPresentationTrackingSessionIdUpdated?) {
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
        writer.name("file_type")
        stringAdapter.toJson(writer, value.fileType)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlidesPresentationTrackingSessionIdUpdated)"
}
