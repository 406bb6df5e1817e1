/*
 * Converts ClientMeta to and from JSON by handing the nested values to the ClientMetaColor and
 * ClientMetaSize adapters that the given Moshi instance resolves. fromJson accepts keys in any
 * order and skips unknown ones. Only after endObject does it check that background_color was
 * present. thumbnail_size may be absent or null, and in both cases it stays null. toJson writes
 * both keys and passes a null thumbnail size on to the nullable adapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("background_color", "thumbnail_size")

    private val clientMetaColorAdapter: JsonAdapter<ClientMetaColor> =
        moshi.adapter<ClientMetaColor>(ClientMetaColor::class.java, emptySet(), "backgroundColor")

    private val nullableClientMetaSizeAdapter: JsonAdapter<ClientMetaSize?> =
        moshi.adapter<ClientMetaSize?>(ClientMetaSize::class.java, emptySet(), "thumbnailSize")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClientMeta").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClientMeta {
        reader.beginObject()
        var backgroundColor: ClientMetaColor? = null
        var thumbnailSize: ClientMetaSize? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for background_color fails here even though the key is present,
                // while a missing key is reported later by missingProperty.
                0 -> backgroundColor = this.clientMetaColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
                    "background_color", reader)
                1 -> thumbnailSize = this.nullableClientMetaSizeAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return ClientMeta(
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", reader),
            thumbnailSize = thumbnailSize
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClientMeta?) {
        // A null value is rejected outright, so callers writing an optional ClientMeta must wrap
        // this adapter with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        this.clientMetaColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("thumbnail_size")
        this.nullableClientMetaSizeAdapter.toJson(writer, value_.thumbnailSize)
        writer.endObject()
    }
}
