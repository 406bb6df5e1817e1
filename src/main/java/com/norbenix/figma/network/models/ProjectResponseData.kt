/*
 * Project as returned with snake_case keys team_id and org_id, carrying no favorite flag.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectResponseData(

    val id: String,

    val path: String,

    @Json(name = "team_id") val teamId: String?,

    @Json(name = "org_id") val orgId: String?,

)
