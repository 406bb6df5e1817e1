/*
 * Converts the Node variant between JSON and the model. One pass over the object fills six
 * nullable locals, and the model is built only after the object closes. Serialising writes the
 * same six keys in declaration order.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudioPostContentData_NodeJsonAdapter(moshi: Moshi) : JsonAdapter<StudioPostContentData.Node>() {
    /**
     * selectName returns positions in this list, so index 4 is preview_image_url; reordering the
     * list without changing the when branches would store values in the wrong locals.
     */
    private val options = JsonReader.Options.of(
        "file_key", "file_version_id", "node_id","image_url", "preview_image_url", "background_color")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileKey")
    /**
     * The same String adapter, typed as nullable and shared by previewImageUrl and
     * backgroundColor; only these two fields may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "previewImageUrl")

    override fun fromJson(reader: JsonReader): StudioPostContentData.Node {
        reader.beginObject()

        var fileKey: String? = null
        var fileVersionId: String? = null
        var nodeId: String? = null
        var imageUrl: String? = null
        var previewImageUrl: String? = null
        var backgroundColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each of the four required keys rejects an explicit JSON null at once, and the
                // error names both the Kotlin property and the JSON key.
                0 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey", "file_key", reader)
                1 -> fileVersionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileVersionId", "file_version_id", reader)
                2 -> nodeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId", "node_id", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                4 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
                5 -> backgroundColor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values still null here were never present. For example, an object holding only
        // file_key and node_id fails on fileVersionId, the first check in argument order.
        return StudioPostContentData.Node(
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
            fileVersionId = fileVersionId ?: throw Util.missingProperty("fileVersionId", "file_version_id", reader),
            nodeId = nodeId ?: throw Util.missingProperty("nodeId", "node_id", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            previewImageUrl = previewImageUrl,
            backgroundColor = backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value: StudioPostContentData.Node?) {
        // Only a non-null Node can be written; nullable slots need the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_key")
        stringAdapter.toJson(writer, value.fileKey)
        writer.name("file_version_id")
        stringAdapter.toJson(writer, value.fileVersionId)
        writer.name("node_id")
        stringAdapter.toJson(writer, value.nodeId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("preview_image_url")
        nullableStringAdapter.toJson(writer, value.previewImageUrl)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the length of the text, one less than for Image because "Node" is one
     * letter shorter.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(StudioPostContentData.Node)") }
}
