/*
 * Reads and writes the Image variant one field at a time. fromJson gathers each known key into a
 * local and checks the required ones only after the object closes, while toJson writes the three
 * keys in a fixed order. Keys not listed, such as the "type" label the polymorphic adapter reads,
 * are skipped.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudioPostContentData_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<StudioPostContentData.Image>() {
    /**
     * selectName returns a name's position in this list, so the when branches below depend on this
     * order.
     */
    private val options = JsonReader.Options.of("url", "background_color", "media_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): StudioPostContentData.Image {
        reader.beginObject()

        var url: String? = null
        var backgroundColor: String? = null
        var mediaType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once with unexpectedNull, while a key
                // that never appears fails later with missingProperty.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "media_type", reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and its value must
                    // both be skipped; a camelCase "backgroundColor" key would land here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, and a repeated key keeps its last value.
        return StudioPostContentData.Image(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                backgroundColor = backgroundColor,
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StudioPostContentData.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }

    /**
     * The capacity of 49 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(StudioPostContentData.Image)") }
}
