/*
 * Immutable holder for the user, organization and flag fields; every property has a default (null,
 * empty list or false), so AccountSettingsUIState() gives an empty starting state.
 */
package com.norbenix.figma.compose.accountsettings

import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.User

data class AccountSettingsUIState(
    val user: User? = null,
    val currentOrganization: Organization? = null,
    val userOrganizations: List<Organization> = emptyList(),
    val isShakeToReportOn: Boolean = false,
    val showPushNotificationsOptions: Boolean = false,
    val showDebugOptions: Boolean = false,
    val logoutDialogVisibility: Boolean = false,
)
