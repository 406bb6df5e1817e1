/*
 * Reads and writes SplitlineTitleAndBody as a JSON object with the keys title, subtitle,
 * description and created_at. Each value goes through an adapter that the Moshi instance supplies
 * once, at construction. fromJson gathers values into nullable locals while it scans the keys,
 * then builds the object and throws if title or created_at never arrived. toJson emits all four
 * keys in a fixed order.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// NOTE: If SplitlineTitleAndBody changes, this will need to be changed accordingly
class SplitlineTitleAndBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplitlineTitleAndBody>() {
    /**
     * The index order here is the contract with the when in fromJson: title is 0, subtitle 1,
     * description 2 and created_at 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "description", "created_at")

    private val titleAdapter: JsonAdapter<List<NotificationTitle>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NotificationTitle::class.java),
            emptySet(),
            "title",
        )

    /**
     * It has the same element type as title but is declared nullable, because subtitle may be
     * absent or JSON null.
     */
    private val subtitleAdapter: JsonAdapter<List<NotificationTitle>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationTitle::class.java,
            ),
            emptySet(),
            "subtitle",
        )

    private val descriptionAdapter: JsonAdapter<List<HtmlText>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HtmlText::class.java),
            emptySet(),
            "description",
        )

    /**
     * The JSON key is created_at while the Kotlin property is createdAt, so the error helpers in
     * fromJson pass both names.
     */
    private val createdAtAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdAt",
        )

    override fun fromJson(reader: JsonReader): SplitlineTitleAndBody {
        var title: List<NotificationTitle>? = null
        var subtitle: List<NotificationTitle>? = null
        var description: List<HtmlText>? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for title fails here at once, while an absent title is only caught
                // after the loop.
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> subtitle = subtitleAdapter.fromJson(reader)

                2 -> description = descriptionAdapter.fromJson(reader)

                3 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, so that the next hasNext and
                    // selectName start at the following entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appeared twice, the last value read is used. For example, an object lacking
        // created_at throws missingProperty naming both createdAt and created_at.
        return SplitlineTitleAndBody(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            description = description,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SplitlineTitleAndBody?,
    ) {
        // A null value is rejected outright, and the message tells callers to wrap this adapter
        // with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("created_at")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SplitlineTitleAndBody)"
}
