/*
 * Minimal public view of a user group: its id and name.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserGroupPublicInfo(
    val id: String,
    val name: String
)
