/*
 * Converts UnknownFile to and from a JSON object with a required url and an optional
 * native_session_sequence_id. fromJson reads the keys in any order, skips unknown ones and rejects
 * explicit nulls, then builds the event and sets the sequence id onto it; toJson casts to
 * UnknownFile and writes both keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnknownFileJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentEvent>() {

    /**
     * Index 0 is url and 1 is the sequence id, and the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): FigmentEvent {
        var url: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> nativeSessionSequenceId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nativeSessionSequenceId",
                        "native_session_sequence_id",
                        reader
                    )
                -1 -> reader.run { skipName(); skipValue() }
            }
        }
        reader.endObject()
        // An absent url throws Util.missingProperty after the object is closed, while an absent
        // sequence id keeps whatever value the constructor gave it.
        return UnknownFile(url = url ?: throw Util.missingProperty(
            "url",
            "url",
            reader
        )).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(writer: JsonWriter, value_: FigmentEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_ as UnknownFile
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    /**
     * Capacity 33 equals 21 for GeneratedJsonAdapter( plus 11 for UnknownFile plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("UnknownFile")
        append(')')
    }
}
