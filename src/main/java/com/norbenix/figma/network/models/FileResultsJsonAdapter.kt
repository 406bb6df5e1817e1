/*
 * Converts a JSON object holding an optional "results" array into FileResults and back, handing
 * the array to the adapter Moshi resolves for List<FileSearchResultItem>. Reading ignores unknown
 * keys and leaves results null when the key is absent, while writing always emits the "results"
 * name and passes the list, null included, to that list adapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FileResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileResults>() {
    /**
     * Index 0 here is the only name matched in fromJson; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableListOfFileSearchResultItemAdapter:
            JsonAdapter<List<FileSearchResultItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FileSearchResultItem::class.java),
            emptySet(), "results"
        )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FileResults").append(')')
    }

    override fun fromJson(reader: JsonReader): FileResults {
        var results: List<FileSearchResultItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = nullableListOfFileSearchResultItemAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are dropped name and value together, so extra server
                    // fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileResults(results = results)
    }

    override fun toJson(writer: JsonWriter, value_: FileResults?) {
        // Callers that need to write a null FileResults must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfFileSearchResultItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
