/*
 * Sealed base for spaces; imageUrl maps to JSON "imgUrl", and joinedAt isn't stored.
 */
package com.norbenix.figma.model

import com.squareup.moshi.Json
import java.util.Date

sealed class Space(
    open val id: String,
    open val name: String,
    @Json(name = "imgUrl")
    open val imageUrl: String,
    open val isGuest: Boolean,
    joinedAt: Date
)
