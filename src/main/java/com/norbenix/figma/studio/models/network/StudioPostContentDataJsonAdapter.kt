/*
 * Picks the concrete content variant from the JSON "type" field and hands the whole object to that
 * variant's adapter, so callers only deal with the sealed base type.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StudioPostContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<StudioPostContentData>() {
    /**
     * The labels "image", "node" and "video" map to their classes, and any other label yields
     * UnknownContent. An object with no "type" key at all makes Moshi's polymorphic adapter throw.
     */
    private val delegate =
            PolymorphicJsonAdapterFactory.of(StudioPostContentData::class.java, "type")
                    .withSubtype(StudioPostContentData.Image::class.java, "image")
                    .withSubtype(StudioPostContentData.Node::class.java, "node")
                    .withSubtype(StudioPostContentData.Video::class.java, "video")
                    .withDefaultValue(StudioPostContentData.UnknownContent)
                    .create(StudioPostContentData::class.java, emptySet(), moshi) as JsonAdapter<StudioPostContentData>

    override fun fromJson(reader: JsonReader): StudioPostContentData? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: StudioPostContentData?) =
            delegate.toJson(writer, value)
}
