/*
 * Converts RawEmojiCategoryMetadata to and from a JSON object holding a required string "id" and a
 * required string array "emojis". fromJson matches keys against the options table, whose order
 * must match the when branches, and skips unknown keys with their values. It builds the object
 * only after endObject, once both fields are confirmed present. toJson writes id, then emojis.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RawEmojiCategoryMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawEmojiCategoryMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "emojis")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the String element type, so Moshi returns a list adapter
     * that reads each array element as a String rather than an untyped list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "emojis")

    override fun fromJson(reader: JsonReader): RawEmojiCategoryMetadata {
        var id: String? = null
        var emojis: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // A JSON null for the whole array throws here; an empty array [] is accepted and
                // yields an empty list.
                1 -> emojis = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "emojis", "emojis", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RawEmojiCategoryMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            emojis = emojis ?: throw Util.missingProperty("emojis", "emojis", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawEmojiCategoryMetadata?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("emojis")
        listOfStringAdapter.toJson(writer, value_.emojis)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("RawEmojiCategoryMetadata").append(')')
    }
}
