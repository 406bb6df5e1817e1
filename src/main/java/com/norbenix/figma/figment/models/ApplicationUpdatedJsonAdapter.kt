/*
 * Reads and writes ApplicationUpdated as a JSON object whose keys are mapped by index through the
 * options table. None of the constructor parameters has a default, so fromJson calls the primary
 * constructor directly and needs no bit mask or reflective lookup. Delegate adapters are shared by
 * type: intAdapter serves both build fields and stringAdapter serves version and
 * native_session_sequence_id.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplicationUpdatedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplicationUpdated>() {
    /**
     * Indexes 0 to 4 here are the branch labels in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "previous_version",
            "previous_build",
            "version",
            "build",
            "native_session_sequence_id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "previousVersion",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "previousBuild",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "version",
        )

    override fun fromJson(reader: JsonReader): ApplicationUpdated {
        // Boxed nullable locals let a key that never appeared (still null) be told apart from one
        // that was read.
        var previousVersion: String? = null

        var previousBuild: Int? = null

        var version: String? = null

        var build: Int? = null

        var nativeSessionSequenceId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()

                    reader.skipValue()
                }

                0 -> {
                    // previous_version is the only field accepted as JSON null; it also stays null
                    // when the key is absent.
                    previousVersion = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while an absent key fails later with missingProperty.
                    previousBuild =
                        intAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("previousBuild", "previous_build", reader)
                }

                2 -> {
                    version =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("version", "version", reader)
                }

                3 -> {
                    build =
                        intAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("build", "build", reader)
                }

                4 -> {
                    nativeSessionSequenceId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                }
            }
        }

        reader.endObject()

        // Example: a payload holding only version and build throws missingProperty for
        // previousBuild, since the elvis checks run in the order the arguments are written.
        val instance =
            ApplicationUpdated(
                previousVersion = previousVersion,
                previousBuild = previousBuild ?: throw Util.missingProperty("previousBuild", "previous_build", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                build = build ?: throw Util.missingProperty("build", "build", reader),
            )

        // native_session_sequence_id is not a constructor parameter, so it is assigned afterward
        // and left unchanged when absent.
        instance.nativeSessionSequenceId =
            nativeSessionSequenceId ?: instance.nativeSessionSequenceId

        return instance
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApplicationUpdated?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("previous_version")

        nullableStringAdapter.toJson(
            writer,
            value.previousVersion,
        )

        writer.name("previous_build")

        intAdapter.toJson(
            writer,
            value.previousBuild,
        )

        writer.name("version")

        stringAdapter.toJson(
            writer,
            value.version,
        )

        writer.name("build")

        intAdapter.toJson(
            writer,
            value.build,
        )

        writer.name("native_session_sequence_id")

        stringAdapter.toJson(
            writer,
            value.nativeSessionSequenceId,
        )

        writer.endObject()
    }

    /**
     * 40 matches the length of GeneratedJsonAdapter(ApplicationUpdated).
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ApplicationUpdated")
            append(')')
        }
}
