/*
 * Converts RawEmojiShortCodeMapping, the outer object of the emoji data, to and from JSON by
 * delegating its two required members to collection adapters built from the Moshi instance.
 * Parsing "categories" and "emojis" recurses into the category and per-emoji adapters through
 * those delegates, so a failure in any nested entry aborts the whole mapping. Unknown top-level
 * keys are skipped, and both members are checked only after the object closes.
 */
package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RawEmojiShortCodeMappingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawEmojiShortCodeMapping>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "emojis")

    /**
     * Moshi resolves the element type, by default through its JsonClass lookup of
     * RawEmojiCategoryMetadataJsonAdapter, and applies it to each array entry.
     */
    private val categoriesAdapter: JsonAdapter<List<RawEmojiCategoryMetadata>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RawEmojiCategoryMetadata::class.java), emptySet(), "categories")

    /**
     * Map keys are read as JSON object names and each value as a RawEmojiShortCodeMetadata object,
     * so "emojis" must be a JSON object, not an array.
     */
    private val emojisAdapter: JsonAdapter<Map<String, RawEmojiShortCodeMetadata>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        RawEmojiShortCodeMetadata::class.java), emptySet(), "emojis")

    override fun fromJson(reader: JsonReader): RawEmojiShortCodeMapping {
        var categories: List<RawEmojiCategoryMetadata>? = null
        var emojis: Map<String, RawEmojiShortCodeMetadata>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = categoriesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("categories", "categories", reader)
                1 -> emojis = emojisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emojis",
                    "emojis", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mapping with "categories" but no "emojis" key fails here with missingProperty, while
        // "emojis": {} gives an empty map.
        return RawEmojiShortCodeMapping(
            categories = categories ?: throw Util.missingProperty("categories", "categories",
                reader),
            emojis = emojis ?: throw Util.missingProperty("emojis", "emojis", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawEmojiShortCodeMapping?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("emojis")
        emojisAdapter.toJson(writer, value_.emojis)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("RawEmojiShortCodeMapping").append(')')
    }
}
