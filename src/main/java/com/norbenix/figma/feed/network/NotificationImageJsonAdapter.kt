/*
 * Reads and writes a NotificationImage through a Moshi polymorphic adapter keyed on _block_type,
 * which maps ImageBlock, FileThumbnailBlock and ImageThumbnailBlock to their subtypes.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class NotificationImageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationImage>() {

    // Picks the subtype from the "_block_type" label; unknown labels read as null.
    private val adapter =
        PolymorphicJsonAdapterFactory.of(NotificationImage::class.java, "_block_type")
            .withSubtype(NotificationAvatar::class.java, "ImageBlock")
            .withSubtype(NotificationFileThumbnail::class.java, "FileThumbnailBlock")
            .withSubtype(NotificationImageThumbnail::class.java, "ImageThumbnailBlock")
            .withDefaultValue(null)
            .create(NotificationImage::class.java, emptySet(), moshi) as JsonAdapter<NotificationImage>

    /**
     * ImageThumbnailBlock maps to NotificationImageThumbnail both here and in
     * NotificationIconJsonAdapter, so the same JSON block can decode under either base type; an
     * object missing the label fails.
     */
    override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: NotificationImage?) = adapter.toJson(writer, value)
}
