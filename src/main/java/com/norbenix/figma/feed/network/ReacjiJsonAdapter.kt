/*
 * Reads and writes a Reacji as a JSON object with the single required key emoji_shortcode, and
 * skips any other key.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReacjiJsonAdapter(moshi: Moshi) : JsonAdapter<Reacji>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emoji_shortcode")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emojiShortcode")

    override fun fromJson(reader: JsonReader): Reacji {
        var emojiShortcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null shortcode fails here at once, naming both the Kotlin property and the
                // JSON key.
                0 -> emojiShortcode =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emojiShortcode", "emoji_shortcode", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is caught only here, after endObject, so {"_block_type":"ReacjiBlock"}
        // skips its one key and fails here with missingProperty.
        return Reacji(
            emojiShortcode
                ?: throw Util.missingProperty("emojiShortcode", "emoji_shortcode", reader),
        )
    }

    override fun toJson(writer: JsonWriter, v: Reacji?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emoji_shortcode")
        stringAdapter.toJson(writer, v.emojiShortcode)
        writer.endObject()
    }

    /**
     * Capacity 28 matches the built text: 21 characters for GeneratedJsonAdapter(, 6 for Reacji
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Reacji").append(')')
    }
}
