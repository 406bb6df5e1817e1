/*
 * Maps AuthenticationCancelled to a JSON object whose only known key is
 * native_session_sequence_id. The instance is built with its no-argument constructor, and that
 * property is assigned afterward when present.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationCancelledJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationCancelled>() {

    private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nativeSessionSequenceId")

    override fun fromJson(reader: JsonReader): AuthenticationCancelled {
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, while an absent key leaves the instance's own value in
                // place.
                0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                -1 -> {
                    // Every other key is skipped along with its value, so extra fields do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance = AuthenticationCancelled()
        instance.nativeSessionSequenceId = nativeSessionSequenceId ?: instance.nativeSessionSequenceId
        return instance
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationCancelled?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    /**
     * 45 is the exact length of GeneratedJsonAdapter(AuthenticationCancelled).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AuthenticationCancelled").append(')')
    }
}
