/*
 * Reads and writes a NotificationTitle through a Moshi polymorphic adapter keyed on _block_type,
 * which maps HtmlTextBlock to HtmlText and ReacjiBlock to Reacji.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class NotificationTitleJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationTitle>() {
    // Picks the subtype from the "_block_type" label; unknown labels read as null.
    private val adapter: JsonAdapter<NotificationTitle> =
        PolymorphicJsonAdapterFactory
            .of(NotificationTitle::class.java, "_block_type")
            .withSubtype(HtmlText::class.java, "HtmlTextBlock")
            .withSubtype(Reacji::class.java, "ReacjiBlock")
            .withDefaultValue(null)
            .create(NotificationTitle::class.java, emptySet(), moshi) as JsonAdapter<NotificationTitle>

    /**
     * Reacji is also a NotificationIcon under the same ReacjiBlock label, so one reaction block
     * can be decoded by either adapter; an object without the label fails.
     */
    override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: NotificationTitle?) =
        adapter.toJson(writer, value)
}
