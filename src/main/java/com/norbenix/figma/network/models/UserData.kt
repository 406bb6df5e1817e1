/*
 * Holds one user record read from JSON; only img_url may be null, and created_at is read as a
 * Date.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserData(
    val id: String,
    val name: String,
    val email: String,
    val handle: String,
    val img_url: String?,
    val created_at: Date,
    val locale: String
)
