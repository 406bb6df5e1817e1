/*
 * Carries a comment thread's resolve flag, sent under the resolved_at key.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveCommentThreadPayload(
    @Json(name = "resolved_at") val isResolved: Boolean
)
