/*
 * Immutable value holder whose three fields default to null or false when omitted.
 */
package com.norbenix.figma.compose.accountsettings

import android.graphics.Bitmap

data class AccountSettingsEntryPointData(
    val logoBitmap: Bitmap? = null,
    val displayExternalOrgIcon: Boolean = false,
    val orgName: String? = null
)
