/*
 * Converts RawEmojiShortCodeMetadata to and from a JSON object with five required members and one
 * optional "variations" object. fromJson scans the keys once, matching them against the options
 * table and reading each value with a String, list-of-String or map delegate. Unknown keys are
 * skipped with their values. Only after endObject are the required values checked and the object
 * built. toJson writes all six keys in declaration order with the same delegates.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RawEmojiShortCodeMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawEmojiShortCodeMetadata>() {
    /**
     * The index in this list is the branch number in fromJson: "hex" is 3 and "variations" is 5.
     * Changing the order without changing the branches misroutes values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "keywords",
        "hex", "unicode", "variations")

    /**
     * Shared by id, name, hex and unicode; the "id" label only shows in Moshi's adapter lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "keywords")

    /**
     * The declared type is nullable so a null result for a JSON null can be stored without a
     * check. Each map value is read as an EmojiShortCodeRepresentation, so a variation lacking hex
     * or unicode fails the whole emoji.
     */
    private val variationsAdapter: JsonAdapter<Map<String, EmojiShortCodeRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        EmojiShortCodeRepresentation::class.java), emptySet(), "variations")

    override fun fromJson(reader: JsonReader): RawEmojiShortCodeMetadata {
        var id: String? = null
        var name: String? = null
        var keywords: List<String>? = null
        var hex: String? = null
        var unicode: String? = null
        var variations: Map<String, EmojiShortCodeRepresentation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("keywords", "keywords", reader)
                3 -> hex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hex", "hex",
                    reader)
                4 -> unicode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "unicode", "unicode", reader)
                // Unlike the other members, a null or missing "variations" is accepted and leaves
                // the local at null, while an empty {} yields an empty map.
                5 -> variations = variationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x","name":"n","keywords":[],"hex":"1f4bc"} throws missingProperty
        // for unicode here, after the whole object is consumed.
        return RawEmojiShortCodeMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
            hex = hex ?: throw Util.missingProperty("hex", "hex", reader),
            unicode = unicode ?: throw Util.missingProperty("unicode", "unicode", reader),
            variations = variations,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawEmojiShortCodeMetadata?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("hex")
        stringAdapter.toJson(writer, value_.hex)
        writer.name("unicode")
        stringAdapter.toJson(writer, value_.unicode)
        // A null variations map still writes the name, which Moshi's JsonWriter drops along with
        // the null unless serializeNulls is set.
        writer.name("variations")
        variationsAdapter.toJson(writer, value_.variations)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("RawEmojiShortCodeMetadata").append(')')
    }
}
