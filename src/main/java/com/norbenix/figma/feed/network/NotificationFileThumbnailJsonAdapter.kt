/*
 * Reads and writes a NotificationFileThumbnail as a JSON object with the keys entity_id, img_url
 * and background_color. fromJson walks the object once, matching each key against options by index
 * and sending its value to the string or color adapter; toJson writes the same three keys in the
 * same order. The nested color goes through colorAdapter, which Moshi looks up for
 * NotificationImageColor, so any change to that type's adapter changes how background_color is
 * read here.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationFileThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationFileThumbnail>() {
    /**
     * selectName returns the position of the key in this list, so the branches 0, 1 and 2 in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "img_url", "background_color")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    private val colorAdapter: JsonAdapter<NotificationImageColor?> =
        moshi.adapter(NotificationImageColor::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): NotificationFileThumbnail {
        var entityId: String? = null
        var imgUrl: String? = null
        var backgroundColor: NotificationImageColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityId = stringAdapter.fromJson(reader)
                1 -> imgUrl = stringAdapter.fromJson(reader)
                2 -> backgroundColor = colorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No value is checked for presence, so {} yields a thumbnail with all three fields null,
        // and a repeated key keeps its last value.
        return NotificationFileThumbnail(entityId, imgUrl, backgroundColor)
    }

    override fun toJson(writer: JsonWriter, v: NotificationFileThumbnail?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity_id")
        stringAdapter.toJson(writer, v.entityId)

        writer.name("img_url")
        stringAdapter.toJson(writer, v.imgUrl)

        writer.name("background_color")
        colorAdapter.toJson(writer, v.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NotificationFileThumbnail").append(')')
    }
}
