/*
 * Models the content of a studio post as a closed set of variants: an image, a node, a video, and
 * an object with no fields as a fallback. The @Json names map snake_case JSON keys to camelCase
 * properties. Nullable properties are the ones a payload may leave out or send as null.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class StudioPostContentData {
    @JsonClass(generateAdapter = true)
    data class Image(
        val url: String,
        @Json(name = "background_color")
        val backgroundColor: String?,
        @Json(name = "media_type")
        val mediaType: String
    ) : StudioPostContentData()

    @JsonClass(generateAdapter = true)
    data class Node(
        @Json(name = "file_key")
        val fileKey: String,
        @Json(name = "file_version_id")
        val fileVersionId: String,
        @Json(name = "node_id")
        val nodeId: String,
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "preview_image_url")
        val previewImageUrl: String?,
        @Json(name = "background_color")
        val backgroundColor: String?
    ) : StudioPostContentData()

    @JsonClass(generateAdapter = true)
    data class Video(
        val path: String,
        @Json(name = "cover_image")
        val coverImage: String?,
        val sha: String,
        @Json(name = "media_type")
        val mediaType: String,
        @Json(name = "video_file_uuid")
        val videoFileUuid: String,
    ) : StudioPostContentData()

    /**
     * Carries no data; the polymorphic adapter returns it when the type label is none of the
     * registered ones.
     */
    object UnknownContent : StudioPostContentData()
}
