/*
 * Reads and writes AddUserPressed, whose only JSON key is native_session_sequence_id. fromJson
 * skips any other key, creates the object with no arguments, and then assigns the session id if
 * one was read, keeping the object's existing value otherwise. toJson writes the single key inside
 * an object, and toString returns a fixed label.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddUserPressedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserPressed>() {
    private val options =
        JsonReader.Options.of("native_session_sequence_id")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "nativeSessionSequenceId"
    )

    override fun fromJson(reader: JsonReader): AddUserPressed {
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null throws unexpectedNull rather than falling back to
                // the existing value.
                0 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nativeSessionSequenceId", "native_session_sequence_id", reader
                    )
            }
        }
        reader.endObject()
        // The elvis keeps the object's own session id when the key did not appear in the JSON.
        return AddUserPressed().apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: AddUserPressed?) {
        // Null input throws; callers must use nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddUserPressed)"
    }
}
