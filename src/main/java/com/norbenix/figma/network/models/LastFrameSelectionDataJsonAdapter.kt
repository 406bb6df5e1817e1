/*
 * Reads and writes LastFrameSelectionData as a JSON object with three optional string keys,
 * fileKey, frameId and frameName, all handled by one shared nullable string adapter. fromJson
 * stores each value in a local, ignores any other key and builds the object after the closing
 * brace. toJson writes the three keys in fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LastFrameSelectionDataJsonAdapter(moshi: Moshi) : JsonAdapter<LastFrameSelectionData>()
{

    /**
     * This index order matches the when branches: fileKey is 0, frameId is 1 and frameName is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileKey", "frameId", "frameName")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "fileKey")

    override fun toString(): kotlin.String = buildString(44) { append("GeneratedJsonAdapter(").append("LastFrameSelectionData").append(')') }

    override fun fromJson(reader: JsonReader): LastFrameSelectionData
    {
        // Keys missing from the input stay null, so {"frameId":"1"} gives a null fileKey, and
        // toMirrorUpdate then returns null.
        var fileKey: kotlin.String? = null
        var frameId: kotlin.String? = null
        var frameName: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 -> fileKey = nullableStringAdapter.fromJson(reader)
                1 -> frameId = nullableStringAdapter.fromJson(reader)
                2 -> frameName = nullableStringAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LastFrameSelectionData(
                fileKey = fileKey,
                frameId = frameId,
                frameName = frameName)
    }

    override fun toJson(writer: JsonWriter, value_: LastFrameSelectionData?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileKey")
        nullableStringAdapter.toJson(writer, value_.fileKey)
        writer.name("frameId")
        nullableStringAdapter.toJson(writer, value_.frameId)
        writer.name("frameName")
        nullableStringAdapter.toJson(writer, value_.frameName)
        writer.endObject()
    }
}
