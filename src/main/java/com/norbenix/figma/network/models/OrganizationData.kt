/*
 * Carries an organization's JSON fields and turns them into the Organization model.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalOrganizationProvider
import com.norbenix.figma.model.Organization
import com.squareup.moshi.JsonClass
import java.util.Date

@Deprecated(message = "Use Organization directly")
@JsonClass(generateAdapter = true)
data class OrganizationData(
  val id: String,
  val name: String,
  val imgUrl: String?,
  val isGuest: Boolean,
  val joinedAt: Date,
  val memberTeamIds: List<String>
) : CanonicalOrganizationProvider {
  /**
   * The fields are passed by position, so their order must match Organization's constructor
   * parameters.
   */
  override fun toOrganization(): Organization =
      Organization(id, name, imgUrl, isGuest, joinedAt, memberTeamIds)
}
