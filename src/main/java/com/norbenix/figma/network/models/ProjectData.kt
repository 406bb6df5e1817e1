/*
 * Holds a project as read from JSON, with the favorite flag under the key isSubscribed, and turns
 * it into the Project model.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalProjectProvider
import com.norbenix.figma.model.Project
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectData(

    val id: String,

    val path: String,

    val teamId: String?,

    val orgId: String?,

    @Json(name = "isSubscribed") val isFavorite: Boolean?

) : CanonicalProjectProvider {

    /**
     * A missing or null favorite flag becomes false here.
     */
    override fun toProject(): Project {
        return Project(id, path, teamId, orgId, isFavorite ?: false)
    }

}
