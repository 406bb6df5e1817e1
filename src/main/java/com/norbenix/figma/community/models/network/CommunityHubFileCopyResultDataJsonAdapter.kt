/*
 * Reads and writes CommunityHubFileCopyResultData as a JSON object with url and name keys, sharing
 * one non-null String adapter for both. fromJson collects values while scanning names, skips
 * unknown keys and builds the object only after the closing brace, so key order does not matter.
 * An explicit null for either key fails at once with unexpectedNull, while an absent key fails at
 * the end with missingProperty.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityHubFileCopyResultDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityHubFileCopyResultData>() {
    /**
     * Option index 0 matches url and index 1 matches name; the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): CommunityHubFileCopyResultData {
        var url: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"url":"u"} reaches here with name still null and throws missingProperty
        // for name.
        return CommunityHubFileCopyResultData(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityHubFileCopyResultData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityHubFileCopyResultData)"
}
