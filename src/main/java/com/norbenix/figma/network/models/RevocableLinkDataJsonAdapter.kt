/*
 * Converts RevocableLinkData to and from a JSON object whose one key is url. fromJson skips extra
 * keys. It rejects a null url when it is read and an absent url after endObject. If url repeats,
 * the last value is kept.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RevocableLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<RevocableLinkData>() {
    /**
     * Index 0 in fromJson refers to this single key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(RevocableLinkData)"

    override fun fromJson(reader: JsonReader): RevocableLinkData {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} the loop never assigns url, so missingProperty is thrown here.
        return RevocableLinkData(url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RevocableLinkData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always an object with only the url key.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
