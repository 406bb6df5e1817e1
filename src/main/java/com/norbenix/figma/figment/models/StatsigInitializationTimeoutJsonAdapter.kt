/*
 * Reads and writes StatsigInitializationTimeout as a JSON object through Moshi. fromJson starts
 * both flags at false, overwrites each one only if its key appears, builds the instance, and then
 * copies in the inherited nativeSessionSequenceId. toJson writes both flags and the sequence id in
 * a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsigInitializationTimeoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatsigInitializationTimeout>() {
    /**
     * Positions 0 to 2 in this list are the values that selectName returns and that the when
     * branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_initialized",
        "user_initialized", "native_session_sequence_id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "deviceInitialized")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nativeSessionSequenceId")

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(StatsigInitializationTimeout)") }

    override fun fromJson(reader: JsonReader): StatsigInitializationTimeout {
        // Starting at false mirrors the constructor defaults, so absent keys need no
        // missing-property check; for example, {"user_initialized":true} yields deviceInitialized
        // false and userInitialized true.
        var deviceInitialized: Boolean = false
        var userInitialized: Boolean = false
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null throws here instead of falling back to
                // false.
                0 -> deviceInitialized =
                    booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("deviceInitialized", "device_initialized", reader)
                1 -> userInitialized = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userInitialized", "user_initialized", reader)
                2 -> nativeSessionSequenceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nativeSessionSequenceId",
                        "native_session_sequence_id", reader)
            }
        }
        reader.endObject()
        // Only the two flags go through the constructor, because nativeSessionSequenceId is not
        // one of its parameters.
        val instance = StatsigInitializationTimeout(
            deviceInitialized = deviceInitialized,
            userInitialized = userInitialized
        )
        // The instance keeps its own sequence id when the key was absent, so a missing
        // native_session_sequence_id does not erase it.
        instance.nativeSessionSequenceId = nativeSessionSequenceId ?: instance.nativeSessionSequenceId
        return instance
    }

    override fun toJson(writer: JsonWriter, value: StatsigInitializationTimeout?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_initialized")
        booleanAdapter.toJson(
            writer,
            value.deviceInitialized
        )
        writer.name("user_initialized")
        booleanAdapter.toJson(
            writer,
            value.userInitialized
        )
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(
            writer,
            value.nativeSessionSequenceId
        )
        writer.endObject()
    }
}
