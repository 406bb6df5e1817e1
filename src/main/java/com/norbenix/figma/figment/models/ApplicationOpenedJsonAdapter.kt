/*
 * Converts ApplicationOpened events to and from JSON objects with snake_case keys, using Moshi's
 * streaming reader and writer. fromJson matches each key against the options table and hands the
 * value to a delegate adapter for its type. It also records in a bit mask whether version and
 * build were seen, and the mask then picks either the plain constructor or a reflectively found
 * constructor that fills in declared defaults. nativeSessionSequenceId is assigned after
 * construction because it is not a constructor parameter, and toJson writes the four keys back in
 * a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplicationOpenedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplicationOpened>() {
    /**
     * Key names in the order their indexes are matched in fromJson: 0 from_background, 1 version,
     * 2 build, 3 native_session_sequence_id.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "from_background",
            "version",
            "build",
            "native_session_sequence_id",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "fromBackground",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "version",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "build",
        )

    private val nativeSessionSequenceIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nativeSessionSequenceId",
        )

    @Volatile
    private var constructorRef:
        Constructor<ApplicationOpened>? =
        null

    override fun fromJson(reader: JsonReader): ApplicationOpened {
        var fromBackground: Boolean? = null

        var version: String? = null

        var build: Int? = null

        var nativeSessionSequenceId: String? = null

        // All bits start set; clearing bit 1 (value 2) marks version as read and clearing bit 2
        // (value 4) marks build as read, so a bit still set means that parameter takes its
        // default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()

                    reader.skipValue()
                }

                0 -> {
                    fromBackground =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("fromBackground", "from_background", reader)
                }

                1 -> {
                    version = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    build = nullableIntAdapter.fromJson(reader)

                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    nativeSessionSequenceId =
                        nativeSessionSequenceIdAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                }
            }
        }

        reader.endObject()

        val instance: ApplicationOpened

        // -1 with bits 1 and 2 cleared is -7, so this branch runs only when both version and build
        // appeared, even as JSON null; for example a payload with only from_background and version
        // leaves mask0 at -3 and goes to the else branch.
        if (mask0 == -7) {
            instance =
                ApplicationOpened(
                    fromBackground ?: throw Util.missingProperty("fromBackground", "from_background", reader),
                    version,
                    build,
                )
        } else {
            // Defaults are filled in through the synthetic constructor, cached after the first lookup
            val localConstructor: Constructor<ApplicationOpened> =
                constructorRef
                    ?: ApplicationOpened::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        Int::class.javaObjectType,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

            // The mask goes into the int parameter so the constructor applies the declared default
            // for each set bit; a missing from_background still throws missingProperty while the
            // arguments are evaluated, before construction.
            instance =
                localConstructor.newInstance(
                    fromBackground ?: throw Util.missingProperty("fromBackground", "from_background", reader),
                    version,
                    build,
                    mask0,
                    null,
                )
        }

        // When the key was absent, the instance keeps whatever nativeSessionSequenceId it was
        // constructed with.
        instance.nativeSessionSequenceId =
            nativeSessionSequenceId ?: instance.nativeSessionSequenceId

        return instance
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApplicationOpened?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("from_background")

        booleanAdapter.toJson(
            writer,
            value.fromBackground,
        )

        writer.name("version")

        nullableStringAdapter.toJson(
            writer,
            value.version,
        )

        writer.name("build")

        nullableIntAdapter.toJson(
            writer,
            value.build,
        )

        writer.name("native_session_sequence_id")

        nativeSessionSequenceIdAdapter.toJson(
            writer,
            value.nativeSessionSequenceId,
        )

        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the resulting GeneratedJsonAdapter(ApplicationOpened)
     * string.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ApplicationOpened")
            append(')')
        }
}
