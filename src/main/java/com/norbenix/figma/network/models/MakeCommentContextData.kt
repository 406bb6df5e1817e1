/*
 * Carries optional context for a comment. Every property defaults to null, so the generated
 * adapter can build it from JSON that omits any or all keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeCommentContextData(
    val id: String? = null,
    val chatMessageId: String? = null,
    val fileSequenceNumber: String? = null,
    val messageIndex: Int? = null,
    val sourceCodeHash: String? = null,
    val versionName: String? = null,
    val versionId: String? = null,
    val routeUrl: String? = null,
    val makeVersion: MakeCommentVersionData? = null,
)
