/*
 * Converts AppAuthData to and from a JSON object whose only recognized key is id, holding a
 * string. Parsing skips every other key along with its value. It throws when id is null, and
 * throws again after the object closes if id never appeared. A repeated id keeps the last value.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", )
class AppAuthDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppAuthData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Suppress("Undefined","NullableProblems")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AppAuthData").append(')')
    }

    @Suppress("Undefined","NullableProblems")
    override fun fromJson(reader: JsonReader): AppAuthData {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 only for id, since the options table holds that one name;
                // every other name yields -1.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppAuthData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    @Suppress("Undefined","NullableProblems")
    override fun toJson(writer: JsonWriter, value_: AppAuthData?) {
        // Writing null is refused outright; a nullSafe() wrapper is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
