/*
 * Converts the Video variant between JSON and the model. Keys are parsed in any order into
 * nullable locals and checked once the object ends, and the five keys are written back in a fixed
 * order. Only cover_image may be missing or null.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudioPostContentData_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<StudioPostContentData.Video>() {
    /**
     * selectName returns positions in this list, so 3 is media_type and 4 is video_file_uuid.
     */
    private val options = JsonReader.Options.of("path", "cover_image", "sha", "media_type", "video_file_uuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coverImage")

    override fun fromJson(reader: JsonReader): StudioPostContentData.Video {
        reader.beginObject()

        var path: String? = null
        var coverImage: String? = null
        var sha: String? = null
        var mediaType: String? = null
        var videoFileUuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One non-null String adapter serves path, sha, media_type and video_file_uuid,
                // and a JSON null for any of them throws unexpectedNull at once.
                0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                // A missing cover_image and a null one both leave coverImage null.
                1 -> coverImage = nullableStringAdapter.fromJson(reader)
                2 -> sha = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sha", "sha", reader)
                3 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "media_type", reader)
                4 -> videoFileUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoFileUuid", "video_file_uuid", reader)
                -1 -> {
                    // The name must be skipped before its value, since selectName consumes only
                    // the names it matches.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so JSON holding only path and media_type reports sha as
        // missing first.
        return StudioPostContentData.Video(
                path = path ?: throw Util.missingProperty("path", "path", reader),
                coverImage = coverImage,
                sha = sha ?: throw Util.missingProperty("sha", "sha", reader),
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader),
                videoFileUuid = videoFileUuid ?: throw Util.missingProperty("videoFileUuid", "video_file_uuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StudioPostContentData.Video?) {
        // Writing a null Video throws, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("cover_image")
        nullableStringAdapter.toJson(writer, value.coverImage)
        writer.name("sha")
        stringAdapter.toJson(writer, value.sha)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaType)
        writer.name("video_file_uuid")
        stringAdapter.toJson(writer, value.videoFileUuid)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(StudioPostContentData.Video)") }
}
