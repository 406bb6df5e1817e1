/*
 * Converts CreateFileResponse to and from a JSON object whose single key, fig_file, holds a
 * RecentFile. The nested object is handed to the RecentFile adapter obtained from Moshi. The class
 * has no defaulted parameters, so there is no mask or synthetic constructor; the field is required
 * and the object is built directly.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFileResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("fig_file")

    private val fileAdapter: JsonAdapter<RecentFile> =
        moshi.adapter(RecentFile::class.java, emptySet(), "file")

    override fun fromJson(reader: JsonReader): CreateFileResponse? {
        var file_: RecentFile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated fig_file keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    file_ = fileAdapter.fromJson(reader)
                    if (file_ == null) {
                        throw Util.unexpectedNull("file_", "fig_file", reader)
                    }
                }

            }
        }
        reader.endObject()
        // Reached only when fig_file never appeared, since a JSON null has already failed inside
        // the loop.
        if (file_ == null) {
            throw Util.missingProperty("file_", "fig_file",reader)
        }
        return CreateFileResponse(file_)

    }

    override fun toJson(writer: JsonWriter, value_: CreateFileResponse?) {

        // Rejects a null value instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("fig_file")
        fileAdapter.toJson(writer, value_.file)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(CreateFileResponse)"
}
