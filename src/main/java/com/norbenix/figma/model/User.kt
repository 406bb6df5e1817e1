/*
 * Holds a user's profile; only the image URL may be null.
 */
package com.norbenix.figma.model

import java.util.Date

data class User(
    val id: String,
    val name: String,
    val email: String,
    val handle: String,
    val imageUrl: String?,
    val createdAt: Date,
    val locale: String
)
