/*
 * Reads and writes a NotificationImageThumbnail as a JSON object with entity_id and img_url, where
 * only img_url is required. fromJson collects both keys and builds the thumbnail once the object
 * is closed; toJson writes both keys back in the same order.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationImageThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationImageThumbnail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "img_url")

    /**
     * Both fields use Moshi's String adapter and differ only in their declared nullability, which
     * decides below whether a null is accepted.
     */
    private val entityIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    private val imgUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imgUrl")

    override fun fromJson(reader: JsonReader): NotificationImageThumbnail {
        var entityId: String? = null
        var imgUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityId = entityIdAdapter.fromJson(reader)
                // A null img_url fails here at once, while a missing one fails after endObject;
                // {"entity_id":null,"img_url":"x"} reads fine because entity_id may be null.
                1 -> imgUrl = imgUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (imgUrl == null) throw Util.missingProperty("imgUrl", "img_url", reader)
        return NotificationImageThumbnail(entityId = entityId, imgUrl = imgUrl)
    }

    override fun toJson(writer: JsonWriter, v: NotificationImageThumbnail?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity_id")
        entityIdAdapter.toJson(writer, v.entityId)

        writer.name("img_url")
        imgUrlAdapter.toJson(writer, v.imgUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NotificationImageThumbnail").append(')')
    }
}
