/*
 * Reads and writes ActionableAttachment JSON with Moshi's streaming API and hands each field to an
 * adapter for its type. fromJson makes a single pass over the object's keys in any order and keeps
 * the last value seen for each key. It then checks that all three keys were present before it
 * builds the object. toJson writes _block_type, body and actions in that fixed order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionableAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<ActionableAttachment>() {
    /**
     * The position in this list is the index that selectName returns, and the when branches below
     * match on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "body", "actions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blockType")
    private val bodyAndThumbnailAdapter: JsonAdapter<BodyAndThumbnail> = moshi.adapter(BodyAndThumbnail::class.java, emptySet(), "body")
    private val actionSetAdapter: JsonAdapter<ActionSet> = moshi.adapter(ActionSet::class.java, emptySet(), "actions")

    override fun toString(): String = "GeneratedJsonAdapter(${"ActionableAttachment"})"

    override fun fromJson(reader: JsonReader): ActionableAttachment {
        var blockType: String? = null
        var body: BodyAndThumbnail? = null
        var actions: ActionSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws unexpectedNull at once, since none of these
            // fields is optional.
            when (reader.selectName(options)) {
                0 -> {
                    blockType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockType", "_block_type", reader)
                }
                1 -> {
                    body = bodyAndThumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                }
                2 -> {
                    actions = actionSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                }
                -1 -> {
                    // Unrecognised keys are dropped, and skipping both the name and the value
                    // leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys missing from the input leaves its local null and fails here with
        // missingProperty.
        return ActionableAttachment(
            blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionableAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_block_type")
        stringAdapter.toJson(writer, value_.blockType)
        writer.name("body")
        bodyAndThumbnailAdapter.toJson(writer, value_.body)
        writer.name("actions")
        actionSetAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }
}
