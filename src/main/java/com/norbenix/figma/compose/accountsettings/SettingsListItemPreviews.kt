/*
 * Builds an IDE preview that stacks one sample of each settings row kind in a single column, so
 * the variants can be compared side by side. The content starts with a profile row and then has
 * two groups. Each group opens with a header after an 8dp spacer, and indented dividers separate
 * its rows.
 */
package com.norbenix.figma.compose.accountsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider

/**
 * Suppressed because the layout uses literal dp spacings and paddings throughout.
 */
@Suppress("MagicNumber")
@Composable
private fun SettingsListItemPreviewContent() {
    Column(
        modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UserProfileSettingsListItem(
            userName = "User Name",
            userEmail = "testEmail@example.com",
        )
        Spacer(Modifier.height(8.dp))
        SettingsListHeader(
            text = "Workspace",
        )
        // The two org rows set a selected row with a short name against an unselected one whose
        // long name tests wrapping.
        OrgSettingsListItem(
            orgName = "Short org",
            isSelected = true,
        )
        // Indented 16dp from the start; dividers sit only between adjacent rows of a group, never
        // before a spacer or header.
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
        OrgSettingsListItem(
            orgName = "A longer org name to test how this scales, maybe even to two rows",
        )
        Spacer(Modifier.height(8.dp))
        SettingsListHeader(
            text = "General",
        )
        SingleSettingsListItem(
            text = "Test list item",
            rowAction = SettingsListItemAction.ARROW,
        )
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
        ToggleSettingsListItem(
            text = "Test toggle item",
            isSelected = true,
        )
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
        SingleSettingsListItem(
            text = "Test actionable list item with a long description, hopefully good for two lines",
            rowAction = SettingsListItemAction.ARROW,
        )
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
        // This is the only row that passes actionLevel, and it sets it to DANGER.
        SingleSettingsListItem(
            text = "Test destructive list item",
            actionLevel = SingleSettingsListItemActionLevel.DANGER,
            rowAction = SettingsListItemAction.ARROW,
        )
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
        // Repeats the toggle with isEnabled set to false, so the disabled state shows next to the
        // enabled one above.
        ToggleSettingsListItem(
            text = "Test toggle item",
            isSelected = true,
            isEnabled = false,
        )
    }
}

/**
 * Preview entry point: the theme wraps a Surface filled with FigmaTheme.colors.bg, which gives the
 * rows a themed backdrop.
 */
@Composable
@Preview
private fun SettingsListItemPreviewSurface() {
    FigmaTheme {
        Surface(color = FigmaTheme.colors.bg) {
            SettingsListItemPreviewContent()
        }
    }
}
