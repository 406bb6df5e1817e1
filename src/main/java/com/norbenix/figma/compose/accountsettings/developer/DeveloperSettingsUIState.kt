/*
 * Holds the developer screen's server flag and local-IP dialog visibility.
 */
package com.norbenix.figma.compose.accountsettings.developer

data class DeveloperSettingsUIState(
  val isStaging: Boolean = false,
  val restartOnLocalDialogVisibility: Boolean = false
)
