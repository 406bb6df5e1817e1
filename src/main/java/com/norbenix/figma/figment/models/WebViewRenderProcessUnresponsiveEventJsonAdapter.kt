/*
 * Moshi adapter that maps WebViewRenderProcessUnresponsiveEvent to and from a JSON object with the
 * single key "native_session_sequence_id". fromJson matches each name against the options table,
 * reads that key's string value, and skips any other key along with its value. It then builds the
 * event with its no-arg constructor and overwrites the field only if the key appeared. toJson
 * writes that one key and rejects a null event.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewRenderProcessUnresponsiveEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewRenderProcessUnresponsiveEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "nativeSessionSequenceId"
    )

    override fun fromJson(reader: JsonReader): WebViewRenderProcessUnresponsiveEvent {
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of falling back to the constructor's value; only
                // an absent key keeps the default.
                0 -> nativeSessionSequenceId = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId", "native_session_sequence_id", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return WebViewRenderProcessUnresponsiveEvent().apply {
            // When the key was absent, the local stays null, so the value set by the constructor
            // is kept.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: WebViewRenderProcessUnresponsiveEvent?) {
        // A null event is never written as JSON null; callers who need that must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebViewRenderProcessUnresponsiveEvent)"
}
