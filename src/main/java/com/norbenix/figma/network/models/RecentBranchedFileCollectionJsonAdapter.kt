/*
 * Reads and writes RecentBranchedFileCollection by passing the "repo" object to the
 * RecentBranchMetadata adapter and the "files" array to a List<RecentFile> adapter. Both adapters
 * are fetched once from the same Moshi instance at construction. fromJson accepts the two keys in
 * any order, skips unknown ones and requires both. toJson writes repo first and files second.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecentBranchedFileCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentBranchedFileCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("repo", "files")

    private val recentBranchMetadataAdapter: JsonAdapter<RecentBranchMetadata> =
        moshi.adapter(RecentBranchMetadata::class.java, emptySet(), "branchMetadata")

    /**
     * Types.newParameterizedType builds the List<RecentFile> type so Moshi supplies a collection
     * adapter that decodes each element with RecentFile's adapter; a raw List class would lose the
     * element type.
     */
    private val listOfRecentFileAdapter: JsonAdapter<List<RecentFile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecentFile::class.java),
        emptySet(), "recentBranches")

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RecentBranchedFileCollection").append(')')
    }

    public override fun fromJson(reader: JsonReader): RecentBranchedFileCollection {
        var branchMetadata: RecentBranchMetadata? = null
        var recentBranches: List<RecentFile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "repo" or "files" value of JSON null fails immediately, while an empty "files"
                // array is accepted and yields an empty list.
                0 -> branchMetadata = recentBranchMetadataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("branchMetadata", "repo", reader)

                1 -> recentBranches = listOfRecentFileAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recentBranches", "files", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body containing only "files" passes the loop but fails here on
        // branchMetadata, reported under the key "repo".
        return RecentBranchedFileCollection(
            branchMetadata = branchMetadata ?: throw Util.missingProperty("branchMetadata", "repo",
                reader),
            recentBranches = recentBranches ?: throw Util.missingProperty("recentBranches", "files",
                reader)
        )
    }

    /**
     * Passing null throws NullPointerException instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: RecentBranchedFileCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("repo")
        recentBranchMetadataAdapter.toJson(writer, value_.branchMetadata)
        writer.name("files")
        listOfRecentFileAdapter.toJson(writer, value_.recentBranches)
        writer.endObject()
    }
}
