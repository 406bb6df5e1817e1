/*
 * Converts CommentUserData to and from a JSON object with Moshi. fromJson matches each name
 * against the options table, reads id and handle through a non-null string adapter and imgUrl and
 * img_url through a nullable one, and builds the result only after the reader has closed the
 * object. toJson writes the same four names back in a fixed order, using the adapters that the
 * constructor got from the Moshi instance it was passed.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommentUserDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentUserData>() {
    /**
     * The order matters because selectName returns the index of the matched name, so cases 0 to 3
     * in fromJson map to these entries; both image spellings are kept as separate properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "handle", "imgUrl",
        "img_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgUrl")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommentUserData").append(')')
    }

    public override fun fromJson(reader: JsonReader): CommentUserData {
        var id: String? = null
        var handle: String? = null
        var imgUrl: String? = null
        var img_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or handle throws here, while a key that is absent
                // altogether is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle",
                    "handle", reader)
                2 -> imgUrl = nullableStringAdapter.fromJson(reader)
                3 -> img_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentUserData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
            imgUrl = imgUrl,
            img_url = img_url,
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: CommentUserData?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("handle")
        stringAdapter.toJson(writer, value_.handle)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value_.img_url)
        writer.endObject()
    }
}
