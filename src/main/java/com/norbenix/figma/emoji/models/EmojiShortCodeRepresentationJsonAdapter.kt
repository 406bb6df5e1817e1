/*
 * Reads and writes EmojiShortCodeRepresentation as a JSON object with the keys "hex" and
 * "unicode", both required strings, using one String delegate from Moshi for both. fromJson
 * collects the values in locals while scanning the object and skips unknown keys. It checks for
 * missing keys only after the object closes. toJson writes both keys in that order.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EmojiShortCodeRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmojiShortCodeRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hex", "unicode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "hex")

    public override fun fromJson(reader: JsonReader): EmojiShortCodeRepresentation {
        var hex: String? = null
        var unicode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once; a key given twice keeps its last
                // value.
                0 -> hex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hex",
                    "hex", reader)
                1 -> unicode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unicode",
                    "unicode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"hex":"1f4bc"} parses that key but then fails here with missingProperty
        // for unicode.
        return EmojiShortCodeRepresentation(
            hex = hex ?: throw Util.missingProperty("hex", "hex", reader),
            unicode = unicode ?: throw Util.missingProperty("unicode", "unicode", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EmojiShortCodeRepresentation?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hex")
        stringAdapter.toJson(writer, value_.hex)
        writer.name("unicode")
        stringAdapter.toJson(writer, value_.unicode)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("EmojiShortCodeRepresentation").append(')')
    }
}
