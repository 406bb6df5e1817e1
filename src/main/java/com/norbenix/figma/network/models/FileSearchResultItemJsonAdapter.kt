/*
 * Converts FileSearchResultItem to and from a JSON object whose "model" key holds the file and
 * whose "score" key holds an optional number. fromJson reads the object's keys once and matches
 * each against the options table by index, passing each value to the adapter taken from Moshi for
 * its type. toJson writes both keys back in fixed order. The "model" value must be present and
 * non-null, but "score" may be absent or null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileSearchResultItemJsonAdapter(moshi: Moshi) : JsonAdapter<FileSearchResultItem>()
{

    /**
     * The indices of this table drive the when branches in fromJson (0 is "model", 1 is "score"),
     * so the two must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model", "score")

    private val fileSearchResultFileAdapter: JsonAdapter<FileSearchResultFile> = moshi.adapter(FileSearchResultFile::class.java, kotlin.collections.emptySet(), "file")

    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType, kotlin.collections.emptySet(), "score")

    override fun toString(): kotlin.String = buildString(42) { append("GeneratedJsonAdapter(").append("FileSearchResultItem").append(')') }

    override fun fromJson(reader: JsonReader): FileSearchResultItem
    {
        var file_: FileSearchResultFile? = null
        var score: kotlin.Double? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            // selectName returns -1 for any key not in options, and the reader then drops both the
            // name and its value.
            when (reader.selectName(options))
            {
                // A JSON null for "model" fails here at once, but a missing key fails only after
                // the loop, with a different error.
                0 -> file_ = fileSearchResultFileAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("file_", "model", reader)
                1 -> score = nullableDoubleAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "model" appears twice, the last value read wins.
        return FileSearchResultItem(
                file = file_ ?: throw Util.missingProperty("file_", "model", reader),
                score = score)
    }

    override fun toJson(writer: JsonWriter, value_: FileSearchResultItem?)
    {
        if (value_ == null)
        {
            // Callers that need to write null must wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        fileSearchResultFileAdapter.toJson(writer, value_.file)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
