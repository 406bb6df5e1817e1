/*
 * Two action levels for a settings row; the previews pass DANGER for the destructive entry.
 */
package com.norbenix.figma.compose.accountsettings

enum class SingleSettingsListItemActionLevel {
    DEFAULT,
    DANGER,
}
