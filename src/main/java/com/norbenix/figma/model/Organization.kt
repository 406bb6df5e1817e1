package com.norbenix.figma.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates this type's adapter; the JSON key for imageUrl is imgUrl, and only id and
 * imageUrl may be absent.
 */
@JsonClass(generateAdapter = true)
data class Organization(
    val id: String?,
    val name: String,
    @Json(name = "imgUrl") val imageUrl: String?,
    val isGuest: Boolean,
    val joinedAt: Date,
    val memberTeamIds: List<String>
) {
    // An organization without an id stands for "Personal and External Teams"
    val isPersonalOrExternalTeams: Boolean get() = id == null
}
