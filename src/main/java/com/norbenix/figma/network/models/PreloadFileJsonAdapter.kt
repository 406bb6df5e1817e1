/*
 * Maps PreloadFile to and from a JSON object with url and hash keys, both required strings.
 * fromJson accepts the keys in any order, holds them in locals and constructs the object only
 * after the whole JSON object is consumed. toJson writes url, then hash.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PreloadFileJsonAdapter(moshi: Moshi) : JsonAdapter<PreloadFile>() {
    val options: JsonReader.Options = JsonReader.Options.of("url", "hash")

    /**
     * One String adapter serves both url and hash.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(PreloadFile)"

    override fun fromJson(reader: JsonReader): PreloadFile {
        var url: String? = null
        var hash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null is rejected as soon as it is read, naming the key, rather than
                    // waiting for the final check.
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) throw Util.unexpectedNull("hash", "hash", reader)
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreloadFile(
            url ?: throw Util.missingProperty("url", "url", reader),
            hash ?: throw Util.missingProperty("hash", "hash", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreloadFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }
}
