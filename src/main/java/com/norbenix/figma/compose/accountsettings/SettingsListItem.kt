/*
 * Builds the rows of a settings screen as stateless Compose functions: a header, a plain row with
 * an optional end icon, a switch row, a check-mark row, an organization row and a user profile
 * row. Callers pass every piece of state in, such as selection, enabled flag and images, and get
 * user actions back through callbacks; no row keeps its own selection. SelectableSettingsListItem
 * draws itself by calling SingleSettingsListItem. The organization and profile rows fall back to
 * initial-letter icons when there is no image or the Glide load is in progress or fails.
 */
package com.norbenix.figma.compose.accountsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.AvatarSize
import com.norbenix.figma.compose.designsystem.ui.InitialLetterIcon
import com.norbenix.figma.compose.designsystem.ui.UserInitialIcon
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun SingleSettingsListItem(
    text: String,
    actionLevel: SingleSettingsListItemActionLevel = SingleSettingsListItemActionLevel.DEFAULT,
    rowAction: SettingsListItemAction? = null,
    textStyle: TextStyle = FigmaTheme.typography.h3.paragraph,
    isEnabled: Boolean = true,
    onItemClicked: () -> Unit = {}
) {
    // Remembered so the same interaction source, and with it the ripple state, stays in place
    // across recompositions of this row.
    val interactionSource = remember { MutableInteractionSource() }
    // The order of modifiers matters: clickable comes first, so the ripple and the touch target
    // cover the 16dp side padding too; the height of 64dp then applies to the padded content, so
    // the row is 64dp tall in total.
    Row(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = interactionSource,
                enabled = isEnabled,
                onClick = onItemClicked
            )
            .padding(horizontal = 16.dp)
            .height(64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weight of 1f gives the text all the width the end slot does not use, which pins the
        // 24dp icon or placeholder to the right edge.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            text = text,
            color = if (actionLevel == SingleSettingsListItemActionLevel.DANGER && isEnabled) {
                // The danger colour is used only when the row is both DANGER and enabled; a
                // disabled danger row falls back to the normal text colour. Apart from this,
                // isEnabled changes no colour here and only turns off the click.
                FigmaTheme.colors.textDanger
            } else {
                FigmaTheme.colors.text
            },
            style = textStyle
        )
        // Each action supplies its own drawable through endIconDrawableRes, and only the tint
        // depends on which action it is.
        if (rowAction != null) {
            Image(
                painterResource(id = rowAction.endIconDrawableRes),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = ColorFilter.tint(
                    if (rowAction == SettingsListItemAction.CHECK) {
                        // CHECK gets the stronger icon colour; every other action is drawn with
                        // the tertiary tint.
                        FigmaTheme.colors.icon
                    } else {
                        FigmaTheme.colors.iconTertiary
                    }
                )
            )
        } else {
            // An empty 24dp box keeps the same end slot when there is no action, so the text width
            // stays the same whether or not an icon is shown.
            Box(modifier = Modifier.size(24.dp))
        }
    }
}

@Composable
fun ToggleSettingsListItem(
    text: String,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    onItemClicked: (Boolean) -> Unit = {}
) {
    // The clickable modifier and the Switch both report a change through onItemClicked. The row is
    // stateless, so the caller must feed the new value back in as isSelected before the switch
    // moves.
    val interactionSource = remember { MutableInteractionSource() }
    // A tap on the row sends the negation of the current isSelected. For example, when isSelected
    // is true the callback gets false, which is the same value the Switch would send if it were
    // tapped directly.
    Row(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = interactionSource,
                enabled = isEnabled,
                onClick = {
                    onItemClicked.invoke(isSelected.not())
                }
            )
            .padding(horizontal = 16.dp)
            .height(64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            text = text,
            color = if (isEnabled.not()) {
                // A disabled row uses the disabled text colour, and the Switch gets enabled =
                // false below, so the whole row looks inactive.
                FigmaTheme.colors.textDisabled
            } else {
                FigmaTheme.colors.text
            },
            style = FigmaTheme.typography.h3.title
        )
        // The Switch gets onItemClicked directly, so it passes its requested checked state
        // straight to the caller.
        Switch(
            checked = isSelected,
            onCheckedChange = onItemClicked,
            enabled = isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = FigmaTheme.colors.iconMenu,
                checkedTrackColor = FigmaTheme.colors.iconMenuPressed,
                checkedBorderColor = FigmaTheme.colors.bgBrand,
                uncheckedThumbColor = FigmaTheme.colors.iconTertiary,
                uncheckedTrackColor = FigmaTheme.colors.bgSecondary,
                uncheckedBorderColor = FigmaTheme.colors.border
            )
        )
    }
}

@Composable
fun SelectableSettingsListItem(
    text: String,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    onItemClicked: () -> Unit = {}
) {
    // Adds no layout of its own. A selected row gets the CHECK icon and the h2 paragraph style,
    // and an unselected row passes null, which falls through to the 24dp placeholder so the text
    // stays aligned with selected rows.
    SingleSettingsListItem(
        text = text,
        rowAction = if (isSelected) SettingsListItemAction.CHECK else null,
        textStyle = if (isSelected) {
            FigmaTheme.typography.h2.paragraph
        } else {
            FigmaTheme.typography.h3.paragraph
        },
        isEnabled = isEnabled,
        onItemClicked = onItemClicked
    )
}

@Composable
fun OrgSettingsListItem(
    orgName: String,
    orgImageModel: Any? = null,
    showGuestTag: Boolean = false,
    isSelected: Boolean = false,
    onItemClicked: () -> Unit = {}
) {
    // Here the vertical padding of 8dp sits outside the 64dp height, so the row is 80dp tall in
    // total. The clickable uses the default indication rather than an explicit ripple, and it has
    // no enabled flag.
    Row(
        modifier = Modifier
            .clickable { onItemClicked.invoke() }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image model is handed to Glide as is. While it loads, or if it fails, the initial
        // letter of orgName is shown instead; a null model skips Glide entirely.
        orgImageModel?.let {
            GlideImage(
                imageModel = orgImageModel,
                modifier = Modifier
                    .clip(CircleShape)
                    .width(40.dp)
                    .height(40.dp),
                contentDescription = orgName,
                loading = {
                    InitialLetterIcon(name = orgName)
                },
                failure = {
                    InitialLetterIcon(name = orgName)
                }
            )
        } ?: run {
            InitialLetterIcon(
                modifier = Modifier
                    .clip(CircleShape)
                    .width(40.dp)
                    .height(40.dp),
                name = orgName
            )
        }
        // This text has no weight, so the guest tag follows straight after the name instead of
        // being pushed to the edge.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = orgName,
            color = FigmaTheme.colors.text,
            style = if (isSelected) {
                FigmaTheme.typography.h2.paragraph
            } else {
                FigmaTheme.typography.h3.paragraph
            }
        )
        if (showGuestTag) {
            // The 1dp border with 3dp corners is drawn before the 4dp padding, so the padding sits
            // inside the outline around the label.
            Box(
                modifier = Modifier
                    .border(1.dp, FigmaTheme.colors.textSecondary, RoundedCornerShape(3.dp))
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(horizontal = 4.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.guest),
                    color = FigmaTheme.colors.textSecondary,
                    style = FigmaTheme.typography.bodyMedium.title
                )
            }
        }
        // The spacer takes all the space left over, which pushes the check mark to the right edge.
        // Unlike the plain row, this icon is not tinted and has a content description.
        if (isSelected) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(id = R.drawable.ic_check),
                contentDescription = stringResource(id = R.string.checked_org_list_item),
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
            )
        }
    }
}

@Composable
fun UserProfileSettingsListItem(
    userName: String,
    userId: String? = null,
    userEmail: String,
    userImageUrl: String? = null
) {
    // The row has no clickable modifier and does not respond to taps. Its padding and height give
    // it the same 80dp total height as the organization row.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // userId is used only by the loading and failure placeholders. When userImageUrl is
            // null, InitialLetterIcon is drawn from userName alone instead of UserInitialIcon.
            userImageUrl?.let {
                GlideImage(
                    imageModel = userImageUrl,
                    modifier = Modifier
                        .clip(CircleShape)
                        .width(40.dp)
                        .height(40.dp),
                    contentDescription = userName,
                    loading = {
                        UserInitialIcon(
                            userName = userName,
                            userId = userId,
                            size = AvatarSize.Large
                        )
                    },
                    failure = {
                        UserInitialIcon(
                            userName = userName,
                            userId = userId,
                            size = AvatarSize.Large
                        )
                    }
                )
            } ?: run {
                InitialLetterIcon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .width(40.dp)
                        .height(40.dp),
                    name = userName
                )
            }
        }
        // The side padding of 16dp separates the name and email from the 40dp avatar. The name
        // sits above the email, and each is in its own single-child row.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = userName,
                    color = FigmaTheme.colors.text,
                    style = FigmaTheme.typography.bodyMedium.title
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = userEmail,
                    color = FigmaTheme.colors.textSecondary,
                    style = FigmaTheme.typography.body.paragraph
                )
            }
        }
    }
}

@Composable
fun SettingsListHeader(text: String) {
    // The height is set before the padding, so the 56dp includes the 16dp vertical padding and
    // leaves 56 − 32 = 24dp for the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.h2.title
        )
    }
}

/**
 * Shows one of each row variant stacked in a column inside FigmaTheme, for the IDE preview only.
 * It uses sample strings and no image models, so the rows that take images render their
 * initial-letter fallbacks.
 */
@Preview
@Composable
fun PreviewSettingsListItems() {
    FigmaTheme {
        Column {
            SettingsListHeader(text = "Settings List Header")
            SingleSettingsListItem(text = "Single Settings List Item")
            SingleSettingsListItem(
                text = "Single Settings List Item With Action",
                rowAction = SettingsListItemAction.CHECK
            )
            // A disabled row that also carries the CHECK action.
            SingleSettingsListItem(
                text = "Selectable Item Action",
                rowAction = SettingsListItemAction.CHECK,
                isEnabled = false
            )
            ToggleSettingsListItem(text = "Toggle Settings List Item", isSelected = true)
            ToggleSettingsListItem(text = "Toggle Settings List Item Disabled", isSelected = false)
            SelectableSettingsListItem(text = "Selectable Item Selected", isSelected = true)
            SelectableSettingsListItem(text = "Selectable Item", isSelected = false)
            // Selected and disabled: the check icon and the h2 style still show, but taps are
            // ignored.
            SelectableSettingsListItem(
                text = "Selectable Item Disabled",
                isSelected = true,
                isEnabled = false
            )
            // The selected organization row with the guest tag shows the name, the bordered tag,
            // the spacer and the check mark in a single row.
            OrgSettingsListItem(orgName = "org Name", isSelected = true, showGuestTag = true)
            OrgSettingsListItem(orgName = "org Name")
            // userImageUrl is left null, so this takes the InitialLetterIcon branch.
            UserProfileSettingsListItem(
                userName = "Sample User",
                userEmail = "sample.user@mail.example"
            )
        }
    }
}
