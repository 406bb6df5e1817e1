/*
 * Reads and writes RecentBranchMetadata as a JSON object with three required string keys, all
 * handled by a single String adapter. The Kotlin property sourceFileKey travels under the JSON key
 * default_file_key, so errors name both and output uses the JSON key. Parsing fills locals in a
 * loop and builds the object only after the closing brace.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecentBranchMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentBranchMetadata>() {
    /**
     * Indices 0, 1 and 2 correspond to the branches in fromJson, so the order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "default_file_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RecentBranchMetadata").append(')')
    }

    public override fun fromJson(reader: JsonReader): RecentBranchMetadata {
        var id: String? = null
        var name: String? = null
        var sourceFileKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                // Errors here report the property sourceFileKey alongside the JSON key
                // default_file_key, so either name can be traced.
                2 -> sourceFileKey = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sourceFileKey", "default_file_key", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only "id" and "name" leaves sourceFileKey null after the loop
        // and fails as a missing property; extra keys never cause a failure because the loop skips
        // them.
        return RecentBranchMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            sourceFileKey = sourceFileKey ?: throw Util.missingProperty("sourceFileKey",
                "default_file_key", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RecentBranchMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Written under the JSON key rather than the property name, so the output reads back
        // through fromJson.
        writer.name("default_file_key")
        stringAdapter.toJson(writer, value_.sourceFileKey)
        writer.endObject()
    }
}
