/*
 * Reads and writes CommunityResourceCommentsData as a JSON object with a single comments key. Each
 * element goes through the list adapter that Moshi builds for List<CommunityResourceCommentData>,
 * which in turn resolves the per-comment adapter. Unknown keys are skipped, and the list must be
 * both present and non-null.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommunityResourceCommentsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityResourceCommentsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comments")

    private val commentsAdapter: JsonAdapter<List<CommunityResourceCommentData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommunityResourceCommentData::class.java), emptySet(), "comments")

    override fun fromJson(reader: JsonReader): CommunityResourceCommentsData {
        var comments: List<CommunityResourceCommentData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and gives an empty list. Only JSON null or a
                    // missing key fails: null fails here, and a missing key fails after endObject.
                    comments = commentsAdapter.fromJson(reader)
                    if (comments == null) {
                        throw Util.unexpectedNull("comments", "comments", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityResourceCommentsData(comments ?: throw Util.missingProperty("comments", "comments", reader))
    }

    override fun toJson(writer: JsonWriter, value: CommunityResourceCommentsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        commentsAdapter.toJson(writer, value.comments)
        writer.endObject()
    }

    /**
     * 51 is the exact output length: 21 for the prefix, 29 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CommunityResourceCommentsData")
        append(')')
    }
}
