/*
 * Converts MirrorTabViewed to and from JSON, where the only key is native_session_sequence_id.
 * Reading builds the event with its no-argument constructor and then copies the sequence id onto
 * it if the key was present, and writing emits a one-key object. Because the class declares no
 * fields, that property comes from FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MirrorTabViewedJsonAdapter(moshi: Moshi) : JsonAdapter<MirrorTabViewed>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "native_session_sequence_id"
    )
    /**
     * Although the adapter type is nullable, fromJson still rejects an explicit JSON null for this
     * key.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "nativeSessionSequenceId")

    override fun fromJson(reader: JsonReader): MirrorTabViewed? {
        reader.beginObject()
        var nativeSessionSequenceId: String? = null
        while (reader.hasNext()) {
            // Index 0 is the single option, and any other key gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    nativeSessionSequenceId = stringAdapter.fromJson(reader)
                    if (nativeSessionSequenceId == null) {
                        throw Util.unexpectedNull("nativeSessionSequenceId",
                                "native_session_sequence_id",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} is skipped whole and the local stays null, so the event keeps
        // whatever sequence id it was constructed with; {} gives the same result.
        return MirrorTabViewed().also {
            it.nativeSessionSequenceId =
                nativeSessionSequenceId ?: it.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: MirrorTabViewed?) {
        if (value == null) {
            // A null event cannot be written, because there is no object to read the sequence id
            // from.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MirrorTabViewed)"
}
