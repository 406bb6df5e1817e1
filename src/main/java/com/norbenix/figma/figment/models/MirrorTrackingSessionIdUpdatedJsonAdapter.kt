/*
 * Converts MirrorTrackingSessionIdUpdated events to and from JSON. fromJson collects fields into
 * locals and records in a bit mask which defaulted constructor parameters were supplied. If all
 * were supplied it calls the constructor directly; otherwise it uses reflection to call the
 * synthetic constructor, which fills in defaults for the bits left set. The sequence id is not a
 * constructor parameter, so it is copied onto the result afterwards. The reflective constructor is
 * looked up once and kept in a volatile field for later calls.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MirrorTrackingSessionIdUpdatedJsonAdapter(moshi: Moshi) :
        JsonAdapter<MirrorTrackingSessionIdUpdated>() {

    /**
     * The position of each key here is the index handled by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "native_viewer_session_id",
            "file_key",
            "tracking_session_id",
            "native_session_sequence_id"
    )
    /**
     * Despite its name, this adapter reads and writes all three non-null string fields: the viewer
     * session id, the tracking session id and the sequence id.
     */
    private val nativeViewerSessionIdAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "nativeViewerSessionId")
    /**
     * Because the adapter is nullable, a JSON null for file_key is accepted and stored as null
     * instead of failing.
     */
    private val fileKeyAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "fileKey")
    /**
     * Volatile makes a constructor found by one thread visible to the others; two first calls may
     * each do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorCache: Constructor<MirrorTrackingSessionIdUpdated>? = null

    override fun fromJson(reader: JsonReader): MirrorTrackingSessionIdUpdated? {
        reader.beginObject()
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        // Every bit starts set, since -1 is 0xFFFFFFFF. Bit 1 (value 2) belongs to the second
        // constructor parameter, fileKey, and a set bit means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
                    if (nativeViewerSessionId == null) {
                        throw Util.unexpectedNull("nativeViewerSessionId",
                                "native_viewer_session_id", reader)
                    }
                }
                1 -> {
                    fileKey = fileKeyAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xFFFFFFFD, which is -3. This happens even when
                    // the value read is null, so an explicit null is passed as given rather than
                    // defaulted.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    trackingSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
                    if (trackingSessionId == null) {
                        throw Util.unexpectedNull("trackingSessionId", "tracking_session_id",
                                reader)
                    }
                }
                3 -> {
                    nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader)
                    if (nativeSessionSequenceId == null) {
                        throw Util.unexpectedNull("nativeSessionSequenceId",
                                "native_session_sequence_id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xFFFFFFFD means file_key appeared. Without that key mask0 stays -1 and
        // the reflective branch runs.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (nativeViewerSessionId == null) {
                throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
                        reader)
            }
            if (trackingSessionId == null) {
                throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
            }
            MirrorTrackingSessionIdUpdated(
                    nativeViewerSessionId,
                    fileKey,
                    trackingSessionId
            ).also {
                // When native_session_sequence_id was absent, the object's own value is kept.
                it.nativeSessionSequenceId = nativeSessionSequenceId ?: it.nativeSessionSequenceId
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MirrorTrackingSessionIdUpdated> =
                    this.constructorCache
                            ?: MirrorTrackingSessionIdUpdated::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorCache = it }
            // These are the same required-field checks as in the direct branch, because only
            // fileKey can be left to its default.
            if (nativeViewerSessionId == null) {
                throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
                        reader)
            }
            if (trackingSessionId == null) {
                throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
            }
            // Example: {"native_viewer_session_id":"a","tracking_session_id":"b"} passes mask -1,
            // so Kotlin supplies fileKey's default of null. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    nativeViewerSessionId,
                    fileKey,
                    trackingSessionId,
                    mask0,
                    null
            ).also {
                it.nativeSessionSequenceId = nativeSessionSequenceId ?: it.nativeSessionSequenceId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MirrorTrackingSessionIdUpdated?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        // fileKey goes through the nullable adapter, so a null file key is written as JSON null.
        fileKeyAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.trackingSessionId)
        writer.name("native_session_sequence_id")
        // The sequence id is always written after the three constructor fields.
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MirrorTrackingSessionIdUpdated)"
}
