/*
 * Converts between JSON objects and DeepLinkOpened with Moshi. fromJson gathers url and
 * native_session_sequence_id, ignores other keys, builds the object from url and then sets
 * nativeSessionSequenceId on it. toJson writes url first, then the sequence id. One String adapter
 * handles both values, and no state persists between calls.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeepLinkOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkOpened>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "native_session_sequence_id")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * 36 is the exact length of the result: 21 characters of prefix, 14 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeepLinkOpened").append(')')
    }

    override fun fromJson(reader: JsonReader): DeepLinkOpened {
        var url: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails immediately; an absent url fails later, when the object is
                // constructed.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> nativeSessionSequenceId = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId", "native_session_sequence_id", reader,
                )
            }
        }
        reader.endObject()
        val result = DeepLinkOpened(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
        // An absent key keeps whatever value the constructed object already holds instead of
        // writing null.
        result.nativeSessionSequenceId = nativeSessionSequenceId
            ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(writer: JsonWriter, value: DeepLinkOpened?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("native_session_sequence_id")
        urlAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }
}
