/*
 * Reads and writes FileTrackingSessionIdUpdated events as JSON with Moshi. file_key is nullable
 * and has a constructor default, while the other three constructor properties are required.
 * fromJson gathers keys into locals and uses an int bitmask to record whether file_key appeared.
 * That mask decides between calling the constructor directly and calling the Kotlin synthetic
 * defaults constructor through reflection, which is cached in constructorRef. On both paths
 * native_session_sequence_id is applied after construction, and toJson writes all five keys in a
 * fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * A JSON adapter for [@JsonClass][JsonClass] annotated [FileTrackingSessionIdUpdated] types.
 * This adapter is NOT Null-safe.
 * You'll need to call `nullSafe()` on this adapter, or wrap it in a null-safe adapter, if you need to
 * read or write null values.
 */
public class FileTrackingSessionIdUpdatedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FileTrackingSessionIdUpdated>() {
    /**
     * Indices 0 to 4 match the when branches in fromJson. file_key's index 1 also equals its
     * constructor parameter position, which is the bit cleared in mask0.
     */
    private val options: Options =
        Options.of("native_viewer_session_id", "file_key", "tracking_session_id", "file_type",
            "native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeViewerSessionId")

    /**
     * This separate nullable adapter lets file_key be read or written as JSON null without
     * throwing, unlike stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fileKey")

    @Volatile
    private var constructorRef: Constructor<FileTrackingSessionIdUpdated>? = null

    public override fun fromJson(reader: JsonReader): FileTrackingSessionIdUpdated? {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var fileType: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        // All bits start set, meaning "use the default" for each constructor parameter. A bit is
        // cleared when the matching value is read from JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("nativeViewerSessionId",
                    "native_viewer_session_id", reader)
                // file_key accepts an explicit null and still counts as supplied. 0xfffffffd is -1
                // with only bit 1 cleared, so mask0 becomes -3.
                1 -> {
                    fileKey = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl index).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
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
        // A mask0 of -3 means file_key was present, so nothing needs defaulting. For example,
        // {"native_viewer_session_id":"a","tracking_session_id":"b","file_type":"c"} leaves mask0
        // at -1 and takes the reflective branch, where the constructor supplies fileKey's default.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FileTrackingSessionIdUpdated(
                nativeViewerSessionId = nativeViewerSessionId ?:
                    throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
                    reader),
                fileKey = fileKey,
                trackingSessionId = trackingSessionId ?:
                    throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
                fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader)
            ).apply {
                this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FileTrackingSessionIdUpdated> =
                this.constructorRef ?: FileTrackingSessionIdUpdated::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the synthetic constructor's layout: the four declared parameters,
            // then the mask telling it which ones to replace with defaults, then null for the
            // marker parameter. Required keys still throw missingProperty on this path.
            return localConstructor.newInstance(
                nativeViewerSessionId ?:
                    throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
                    reader),
                fileKey,
                trackingSessionId ?:
                    throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
                fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
                mask0,
                null
            ).apply {
                this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: FileTrackingSessionIdUpdated?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value_.nativeViewerSessionId)
        writer.name("file_key")
        // A null fileKey is passed through the nullable adapter. Whether the key then appears as
        // null depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.fileKey)
        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value_.trackingSessionId)
        writer.name("file_type")
        stringAdapter.toJson(writer, value_.fileType)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(FileTrackingSessionIdUpdated)"
}
