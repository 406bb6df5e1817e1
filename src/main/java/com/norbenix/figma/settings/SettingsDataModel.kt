package com.norbenix.figma.settings

import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.User

/**
 * Model for the settings screen.
 *
 */
data class SettingsDataModel(
    val user: User?,
    val currentOrganization: Organization?,
    val allOrganizations: List<Organization>
)
