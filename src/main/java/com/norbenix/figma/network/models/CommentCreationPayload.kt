/*
 * Holds the request body for creating a comment. Moshi maps each property to its snake_case JSON
 * key, and the last three properties are optional and default to null when omitted.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCreationPayload(
    @Json(name="file_key") val fileKey: String,
    @Json(name="message_meta") val messageMeta: List<CommentMessageMetaData>,
    @Json(name="client_meta") val clientMeta: CommentClientMeta,
    @Json(name="prototype_mode") val prototypeMode: Boolean,

    @Json(name="page_id") val pageId: String? = null,
    @Json(name="share_to_mentions") val shareToMentions: Boolean? = null,
    val force: Boolean? = null,
    )
