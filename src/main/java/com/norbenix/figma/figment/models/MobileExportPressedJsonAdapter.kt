/*
 * Converts MobileExportPressed events to and from JSON objects with snake_case keys, using Moshi's
 * streaming reader and writer. fromJson matches each key against the options table and reads
 * values through two String adapters. It records in a bitmask whether file_key appeared, since
 * that is the only defaulted parameter. After the object closes, it calls either the plain
 * constructor or a reflectively found, default-aware constructor kept in constructorCache.
 * native_session_sequence_id is not a constructor argument, so it is applied to the built object
 * afterwards, and toJson writes all six keys in one fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MobileExportPressedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileExportPressed>() {
    /**
     * A name's position in this list is the index selectName returns, so the numbered branches in
     * fromJson depend on this exact order; adding or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "native_viewer_session_id",
            "file_key",
            "tracking_session_id",
            "file_type",
            "export_target",
            "native_session_sequence_id",
        )

    /**
     * Shared by all five required string properties in both directions; any null it yields while
     * reading is turned into an error by the calling branch.
     */
    private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nativeViewerSessionId",
        )

    /**
     * Used only for file_key, so a JSON null there is kept as null instead of being rejected.
     */
    private val fileKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fileKey",
        )

    @Volatile private var constructorCache: Constructor<MobileExportPressed>? = null

    override fun fromJson(reader: JsonReader): MobileExportPressed {
        reader.beginObject()
        // Every bit starts set, meaning "use the default"; a present key clears the bit at its
        // constructor parameter's position. Here only file_key, parameter 1 with bit value 2, has
        // such a bit.
        var mask = -1

        var fileKey: String? = null
        var nativeViewerSessionId: String? = null
        var trackingSessionId: String? = null
        var fileType: String? = null
        var exportTarget: String? = null
        var nativeSessionSequenceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        // A key present with JSON null fails here through unexpectedNull, while a
                        // key that is absent is caught only after the loop by missingProperty. A
                        // repeated key overwrites the earlier value.
                        nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nativeViewerSessionId",
                            "native_viewer_session_id",
                            reader,
                        )
                    }
                1 -> {
                        fileKey = fileKeyAdapter.fromJson(reader)
                        // -1 with bit 2 cleared is -3, the value tested after the loop; an
                        // explicit null for file_key still counts as present.
                        mask = mask and 2.inv()
                    }
                2 -> {
                        trackingSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                                "trackingSessionId",
                                "tracking_session_id",
                                reader,
                            )
                    }
                3 -> {
                        fileType = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "fileType",
                            "file_type",
                            reader,
                        )
                    }
                4 -> {
                        exportTarget = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "exportTarget",
                            "export_target",
                            reader,
                        )
                    }
                5 -> {
                        // Read like the other required strings, but it gets no mask bit because it
                        // is never a constructor argument.
                        nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader,
                        )
                    }
                -1 -> {
                    /* Unknown name, skip */
                        reader.skipName()
                        // selectName returned -1 without consuming the name, so skipName drops it
                        // and skipValue drops the whole value, nested objects and arrays included,
                        // before the loop asks hasNext again.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // A mask of -3 means file_key was seen, so every argument is known and the ordinary
        // constructor runs without reflection. After either branch, a sequence id read from the
        // JSON replaces the one on the new object; when the key was absent, the object's existing
        // value is kept.
        return (if (mask == -3) {
                    MobileExportPressed(
                        nativeViewerSessionId =
                            nativeViewerSessionId
                                ?: throw missingProperty(
                                    "nativeViewerSessionId",
                                    "native_viewer_session_id",
                                    reader,
                                ),
                        fileKey = fileKey,
                        trackingSessionId =
                            trackingSessionId
                                ?: throw missingProperty(
                                    "trackingSessionId",
                                    "tracking_session_id",
                                    reader,
                                ),
                        fileType =
                            fileType
                                ?: throw missingProperty(
                                    "fileType",
                                    "file_type",
                                    reader,
                                ),
                        exportTarget =
                            exportTarget
                                ?: throw missingProperty(
                                    "exportTarget",
                                    "export_target",
                                    reader,
                                ),
                    )
                } else {
                    // In this branch file_key was absent. The synthetic constructor takes the five
                    // strings, the mask and a marker, and uses the class's own default wherever a
                    // defaulted parameter's bit is still set. getDeclaredConstructor throws if
                    // this parameter list stops matching the class.
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor =
                        constructorCache
                            ?: MobileExportPressed::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { constructorCache = it }
                    // The required values are checked before the reflective call, so a missing one
                    // raises missingProperty instead of reaching newInstance; the trailing null
                    // fills the marker slot.
                    localConstructor.newInstance(
                        nativeViewerSessionId
                            ?: throw missingProperty(
                                "nativeViewerSessionId",
                                "native_viewer_session_id",
                                reader,
                            ),
                        fileKey,
                        trackingSessionId
                            ?: throw missingProperty(
                                "trackingSessionId",
                                "tracking_session_id",
                                reader,
                            ),
                        fileType
                            ?: throw missingProperty(
                                "fileType",
                                "file_type",
                                reader,
                            ),
                        exportTarget
                            ?: throw missingProperty(
                                "exportTarget",
                                "export_target",
                                reader,
                            ),
                        mask,
                        null,
                    )
                }).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MobileExportPressed?,
    ) {
        // The parameter is nullable only because of the JsonAdapter signature; nulls are meant to
        // be handled by a nullSafe() wrapper before this point.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_viewer_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        // Whether a null fileKey produces a "file_key": null pair or is dropped depends on the
        // writer's serializeNulls setting.
        fileKeyAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.trackingSessionId)
        writer.name("file_type")
        nativeViewerSessionIdAdapter.toJson(writer, value.fileType)
        writer.name("export_target")
        nativeViewerSessionIdAdapter.toJson(writer, value.exportTarget)
        writer.name("native_session_sequence_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MobileExportPressed)"
}
