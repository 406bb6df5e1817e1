/*
 * Serializes UserRemoved, an event with no fields of its own, as a JSON object holding only
 * native_session_sequence_id. Reading skips any other key and rejects a null sequence id; writing
 * requires a non-null UserRemoved and emits the one key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UserRemoved], a subclass of [FigmentEvent].
 * A missing native_session_sequence_id is filled in by
 * [FigmentEvent.assignOrGenerateNativeSessionSequenceId].
 */
class UserRemovedJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentEvent>() {

    /**
     * selectName returns 0 for native_session_sequence_id and -1 otherwise, matching the two
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nativeSessionSequenceId")

    override fun fromJson(reader: JsonReader): FigmentEvent {
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nativeSessionSequenceId",
                        "native_session_sequence_id",
                        reader
                    )
                -1 -> reader.run { skipName(); skipValue() }
            }
        }
        // The object is closed before the event is built; an empty object {} is valid and yields a
        // UserRemoved with its default sequence id.
        reader.endObject()

        return UserRemoved().apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value_: FigmentEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Any other FigmentEvent subclass throws ClassCastException here, before any output.
        value_ as UserRemoved

        writer.beginObject()
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    /**
     * 33 is 21 for GeneratedJsonAdapter( plus 11 for UserRemoved plus 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("UserRemoved")
        append(')')
    }
}
