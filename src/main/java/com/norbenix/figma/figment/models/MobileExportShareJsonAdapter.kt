/*
 * Reads and writes MobileExportShare events as JSON using the names declared on that class, plus
 * native_session_sequence_id. fromJson collects up to eight keys into locals and clears a mask bit
 * for each of the three defaulted parameters it sees. When the object ends, it calls the primary
 * constructor if all three were present, or otherwise the cached reflective default constructor.
 * The sequence id is applied to the result after construction, and toJson writes all eight keys in
 * options order through the three shared adapters.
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

class MobileExportShareJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileExportShare>() {
    /**
     * Indices 0 to 6 match the constructor's parameter positions, which is why each optional key
     * clears the bit with its own index; index 7 is the post-construction sequence id. Reordering
     * names means renumbering the branches and mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "native_viewer_session_id",
            "file_key",
            "tracking_session_id",
            "file_type",
            "export_target",
            "export_format",
            "export_scale",
            "native_session_sequence_id",
        )

    /**
     * Serves the five required strings, including the sequence id; each read result is
     * null-checked by its branch.
     */
    private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nativeViewerSessionId",
        )

    /**
     * Reused for both optional strings, file_key and export_format.
     */
    private val fileKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fileKey",
        )

    /**
     * Uses the boxed Float type so a JSON null for export_scale reads as null rather than as a
     * primitive value.
     */
    private val exportScaleAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "exportScale",
        )

    /**
     * Filled on the first parse that lacks any optional key, then reused; a race between threads
     * only repeats the lookup.
     */
    @Volatile private var constructorCache: Constructor<MobileExportShare>? = null

    override fun fromJson(reader: JsonReader): MobileExportShare {
        reader.beginObject()
        // All bits start set. Bits 1, 5 and 6 (values 2, 0x20 and 0x40) belong to fileKey,
        // exportFormat and exportScale, the only parameters with defaults, and each is cleared
        // when its key appears, even with a null value.
        var mask = -1

        var fileKey: String? = null
        var nativeViewerSessionId: String? = null
        var trackingSessionId: String? = null
        var fileType: String? = null
        var exportTarget: String? = null
        var exportFormat: String? = null
        var exportScale: Float? = null
        var nativeSessionSequenceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        // JSON null fails immediately, while an absent key fails only after the
                        // object closes; a duplicate key overwrites the earlier value.
                        nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "nativeViewerSessionId",
                                "native_viewer_session_id",
                                reader,
                            )
                    }
                1 -> {
                        fileKey = fileKeyAdapter.fromJson(reader)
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
                        exportFormat = fileKeyAdapter.fromJson(reader)
                        // exportFormat is constructor parameter 5, so clearing 0x20 tells the
                        // default constructor not to substitute its default.
                        mask = mask and 0x20.inv()
                    }
                6 -> {
                        exportScale = exportScaleAdapter.fromJson(reader)
                        // exportScale is parameter 6, which owns bit 0x40.
                        mask = mask and 0x40.inv()
                    }
                7 -> {
                        // This is not a constructor parameter, so it has no mask bit and is
                        // applied after the instance exists.
                        nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader,
                        )
                    }
                -1 -> {
                    /* Unknown name, skip */
                        reader.skipName()
                        // The unknown name was already skipped; dropping its full value, however
                        // deeply nested, keeps the reader aligned on the next name.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // -1 minus 2, 32 and 64 gives -99, meaning all three optional keys were present. For
        // example, a body with file_key and export_scale but no export_format leaves the mask at
        // -67 with bit 5 still set, so the reflective path supplies exportFormat's default of
        // null. Afterwards a read sequence id overrides the instance's own, and an absent one
        // keeps it.
        return (if (mask == -99) {
                    MobileExportShare(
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
                        exportFormat = exportFormat,
                        exportScale = exportScale,
                    )
                } else {
                    // The argument types must match the data class's parameters exactly (five
                    // Strings, the format String, a boxed Float), followed by the Int mask and the
                    // marker type; adding a property to MobileExportShare means updating this list
                    // and the arguments below.
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor =
                        constructorCache
                            ?: MobileExportShare::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Float::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { constructorCache = it }
                    // Required strings are checked first so a missing one raises missingProperty.
                    // Optional values pass through as read, the mask picks which defaults apply,
                    // and null fills the marker slot.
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
                        exportFormat,
                        exportScale,
                        mask,
                        null,
                    )
                }).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MobileExportShare?,
    ) {
        // Null is rejected here; callers needing nullable output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys follow the options order, so the output uses exactly the names fromJson
        // recognizes.
        writer.beginObject()
        writer.name("native_viewer_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeViewerSessionId)
        writer.name("file_key")
        fileKeyAdapter.toJson(writer, value.fileKey)
        writer.name("tracking_session_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.trackingSessionId)
        writer.name("file_type")
        nativeViewerSessionIdAdapter.toJson(writer, value.fileType)
        writer.name("export_target")
        nativeViewerSessionIdAdapter.toJson(writer, value.exportTarget)
        writer.name("export_format")
        // A null exportFormat or exportScale is either written as null or dropped, depending on
        // the writer's serializeNulls setting.
        fileKeyAdapter.toJson(writer, value.exportFormat)
        writer.name("export_scale")
        exportScaleAdapter.toJson(writer, value.exportScale)
        writer.name("native_session_sequence_id")
        nativeViewerSessionIdAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    /**
     * Label shown when this adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MobileExportShare)"
}
