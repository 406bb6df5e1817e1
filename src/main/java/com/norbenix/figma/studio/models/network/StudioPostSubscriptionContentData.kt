/*
 * Models a tagged union of post content: image, node or video payloads, plus a data-free fallback.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class StudioPostSubscriptionContentData {
  @JsonClass(generateAdapter = true)
  data class Image(
    val url: String,
    val backgroundColor: String?,
    val mediaType: String,
  ) : StudioPostSubscriptionContentData()
  @JsonClass(generateAdapter = true)
  data class Node(
    val fileKey: String,
    val fileVersionId: String,
    val nodeId: String,
    @Json(name = "image_url") val imageUrl: String,
    val previewImageUrl: String?,
    val backgroundColor: String?,
  ) : StudioPostSubscriptionContentData()
  @JsonClass(generateAdapter = true)
  data class Video(
    val path: String,
    val coverImage: String?,
    val sha: String,
    val mediaType: String,
    val videoFileUuid: String,
  ) : StudioPostSubscriptionContentData()

  /**
   * The polymorphic adapter returns this object for any "type" label other than image, node or
   * video.
   */
  object Unknown : StudioPostSubscriptionContentData()
}
