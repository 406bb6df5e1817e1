/*
 * Converts Reacji to and from a JSON object with _block_type and emoji_shortcode, both read and
 * written through one non-null String adapter. fromJson records each value when it finds the key,
 * skips unknown keys, and constructs Reacji only after the object is closed. toJson writes both
 * keys in a fixed order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ReacjiJsonAdapter(moshi: Moshi) : JsonAdapter<Reacji>() {
    /**
     * Index 0 is _block_type and index 1 is emoji_shortcode, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "emoji_shortcode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "blockType")

    /**
     * 28 = 21 + 6 + 1, the exact length of GeneratedJsonAdapter(Reacji).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Reacji").append(')')
    }

    override fun fromJson(reader: JsonReader): Reacji {
        var blockType: String? = null
        var emojiShortcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either key throws here, and a later duplicate key replaces the
                // earlier value.
                0 -> blockType = this.stringAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("blockType",
                    "_block_type", reader)
                1 -> emojiShortcode = this.stringAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("emojiShortcode",
                    "emoji_shortcode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws the missing-property
        // error.
        return  Reacji(blockType ?: throw  Util.missingProperty("blockType", "_block_type", reader), emojiShortcode ?:
        throw  Util.missingProperty("emojiShortcode", "emoji_shortcode", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Reacji?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_block_type")
        this.stringAdapter.toJson(writer, value_.blockType)
        writer.name("emoji_shortcode")
        this.stringAdapter.toJson(writer, value_.emojiShortcode)
        writer.endObject()
    }
}
