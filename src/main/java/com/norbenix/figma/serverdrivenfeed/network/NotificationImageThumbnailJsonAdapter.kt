/*
 * Reads and writes NotificationImageThumbnail as a JSON object keyed _block_type, entity_id and
 * img_url. fromJson gathers the fields into locals while scanning keys in any order, skips unknown
 * keys, and builds the object after endObject. blockType and imgUrl go through a non-null String
 * adapter and must be present and non-null; entityId goes through a nullable one.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class NotificationImageThumbnailJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationImageThumbnail>() {
    /**
     * The index order (0 _block_type, 1 entity_id, 2 img_url) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_block_type", "entity_id", "img_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "blockType")

    /**
     * This is the same String type as stringAdapter but nullable, so a JSON null for entity_id is
     * accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    /**
     * 48 is the exact length of the resulting text: 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NotificationImageThumbnail").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationImageThumbnail {
        var blockType: String? = null
        var entityId: String? = null
        var imgUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> blockType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockType", "_block_type", reader)
                // There is no null check here or at construction, so both {"entity_id":null} and
                // an absent key give entityId = null.
                1 -> entityId = this.nullableStringAdapter.fromJson(reader)
                2 -> imgUrl = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationImageThumbnail(
            blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
            entityId = entityId,
            imgUrl = imgUrl ?: throw Util.missingProperty("imgUrl", "img_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationImageThumbnail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_block_type")
        this.stringAdapter.toJson(writer, value_.blockType)
        writer.name("entity_id")
        // A null entityId is still handed to the adapter after its name is written; the key is not
        // skipped.
        this.nullableStringAdapter.toJson(writer, value_.entityId)
        writer.name("img_url")
        this.stringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }
}
