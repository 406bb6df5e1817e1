/*
 * Reads and writes a NotificationIcon through a Moshi polymorphic adapter keyed on _block_type,
 * which maps ImageThumbnailBlock to NotificationImageThumbnail and ReacjiBlock to Reacji.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class NotificationIconJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationIcon>() {

    // Picks the subtype from the "_block_type" label; unknown labels read as null.
    private val adapter =
        PolymorphicJsonAdapterFactory
            .of(NotificationIcon::class.java, "_block_type")
            .withSubtype(NotificationImageThumbnail::class.java, "ImageThumbnailBlock")
            .withSubtype(Reacji::class.java, "ReacjiBlock")
            .withDefaultValue(null)
            .create(NotificationIcon::class.java, emptySet(), moshi) as JsonAdapter<NotificationIcon>

    /**
     * The chosen subtype adapter receives the whole object, label included, and skips _block_type
     * as an unknown name; an object with no label at all fails instead of reading as null.
     */
    override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: NotificationIcon?) =
        adapter.toJson(writer, value)
}
