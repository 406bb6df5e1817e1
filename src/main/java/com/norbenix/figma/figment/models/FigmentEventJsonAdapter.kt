/*
 * Reads and writes any FigmentEvent through one polymorphic Moshi adapter whose event key names
 * the subtype. Only FileViewerTerminated, labeled file_viewer_terminated, is registered, so other
 * labels fail to parse and other subtypes fail to write.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class FigmentEventJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentEvent?>() {
    @Suppress("UNCHECKED_CAST")
    private val eventAdapter: JsonAdapter<FigmentEvent> = PolymorphicJsonAdapterFactory.of(
        FigmentEvent::class.java,
        "event"
    ).withSubtype(FileViewerTerminated::class.java, "file_viewer_terminated")
        .create(FigmentEvent::class.java, emptySet(), moshi) as JsonAdapter<FigmentEvent>

    override fun toJson(writer: JsonWriter, value: FigmentEvent?) {
        eventAdapter.toJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): FigmentEvent? {
        return eventAdapter.fromJson(reader)
    }
}
