/*
 * A plain data holder for two nullable Organization lists, orgs and guestOrgs.
 */
package com.norbenix.figma.accounts.network

import com.norbenix.figma.model.Organization
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationListPayload(
  val orgs: List<Organization>?,
  val guestOrgs: List<Organization>?
)
