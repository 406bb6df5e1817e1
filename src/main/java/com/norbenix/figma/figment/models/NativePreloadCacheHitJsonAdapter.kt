/*
 * Converts NativePreloadCacheHit events to and from JSON. Neither constructor parameter has a
 * default, so fromJson needs no mask and no reflection. It reads type, tracking_session_id and
 * native_session_sequence_id with one String adapter, rejects explicit nulls, calls the
 * constructor directly and then sets the sequence id on the result. toJson writes the three keys
 * in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NativePreloadCacheHitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NativePreloadCacheHit>() {
    /**
     * A name's position here is the branch index in fromJson, so the two lists must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "tracking_session_id",
            "native_session_sequence_id",
        )

    /**
     * One adapter serves all three string keys for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    override fun fromJson(reader: JsonReader): NativePreloadCacheHit {
        // A local that is still null after the loop means its key never appeared, because explicit
        // nulls throw inside the loop.
        var type: String? = null
        var trackingSessionId: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                }
                1 -> {
                    trackingSessionId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "trackingSessionId",
                            "tracking_session_id",
                            reader,
                        )
                }
                2 -> {
                    nativeSessionSequenceId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader,
                        )
                }
                -1 -> {
                    /* Unknown name, skip */
                    reader.skipName()
                    // Dropping the unknown value in full, including nested structures, keeps the
                    // reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type or tracking_session_id raises missingProperty. The sequence id is
        // optional: if present it replaces the instance's value, and if absent the instance keeps
        // its own.
        return NativePreloadCacheHit(
            type = type ?: throw missingProperty("type", "type", reader),
            trackingSessionId =
                trackingSessionId ?: throw missingProperty(
                    "trackingSessionId",
                    "tracking_session_id",
                    reader,
                ),
        ).apply { this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId }
    }

    override fun toJson(
        writer: JsonWriter,
        value: NativePreloadCacheHit?,
    ) {
        // Nulls must be handled by a nullSafe() wrapper; this adapter rejects them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys follow the same order as the options list.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(
            writer,
            value.type,
        )
        writer.name("tracking_session_id")
        stringAdapter.toJson(
            writer,
            value.trackingSessionId,
        )
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(
            writer,
            value.nativeSessionSequenceId,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NativePreloadCacheHit)"
}
