/*
 * Renders a nullable list of bottom-sheet menu actions as a lazy vertical list of fixed-height
 * rows with inset dividers between them. BottomSheetActionMenuList maps each BottomSheetMenuAction
 * to a MenuItem. It wires the row tap to onItemClicked and the end-icon tap to
 * onItemDetailsClicked, and it turns on a trailing chevron only for the choose-flow action.
 * MenuItem lays out a start icon or an equally sized spacer, a title with an optional subtitle,
 * and then either a clickable end icon or the chevron. newIconsCompatSizing supplies the icon box
 * that start icons and spacers share, so titles line up across rows.
 */
package com.norbenix.figma.compose.designsystem.ui

import android.text.Html
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.isEnabled

/**
 * A null list renders nothing at all, while an empty list yields an empty LazyColumn.
 */
@Composable
@ExperimentalMaterialApi
fun BottomSheetActionMenuList(
    list: List<BottomSheetMenuAction>?,
    onItemClicked: (BottomSheetMenuAction) -> Unit,
    onItemDetailsClicked: ((String, String) -> Unit) = { _, _ -> },
    newIconsCompat: Boolean = false
){
    list?.let {
        LazyColumn {
            itemsIndexed(it) { i, item ->
                val title = item.title
                val subtitle = item.subtitle
                val enabled = item.enabled
                val startIcon = item.iconRes
                val endIcon = item.endIconRes
                // The chevron depends on the action id rather than on a flag of the item, so only
                // rows whose action equals choose_flow_action can show it.
                val isChooseFlowOption = item.action == R.id.choose_flow_action
                // Passing enabled = item.enabled to clickable means a disabled row ignores taps
                // and shows no ripple, while MenuItem separately dims its text and icon colours.
                MenuItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            enabled = item.enabled,
                            onClick = {
                                onItemClicked(item)
                            }
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    title = title,
                    enabled = enabled,
                    subtitle = subtitle,
                    startIcon = startIcon,
                    endIcon = endIcon,
                    onEndIconClick = onItemDetailsClicked,
                    showChevron = isChooseFlowOption,
                    newIconsCompat = newIconsCompat
                )
                // Dividers go only between rows. With three items, indices 0 and 1 get one and
                // index 2, the lastIndex, does not. The 16dp start padding lines each divider up
                // with the row content.
                if(i != it.lastIndex) {
                    TabRowDefaults.Divider(
                        modifier = Modifier
                            .padding(
                                start = 16.dp
                            ),
                        thickness = 1.dp,
                        color = FigmaTheme.colors.border
                    )
                }
            }
        }
    }
}

/**
 * Treats an icon resource of 0 as no icon. The outer SpaceBetween row keeps the trailing element
 * at the right edge, while the weighted inner row takes up all remaining width.
 */
@Composable
private fun MenuItem(
    modifier: Modifier = Modifier,
    title: String = "",
    enabled: Boolean = true,
    subtitle: String = "",
    @DrawableRes startIcon: Int = 0,
    @DrawableRes endIcon: Int = 0,
    onEndIconClick: ((String, String) -> Unit) = { _, _ -> },
    showChevron: Boolean = false,
    newIconsCompat: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            modifier = Modifier.weight(weight = 1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // If there is no start icon, the Spacer takes its place with the same sizing, so
            // titles stay aligned across rows with and without icons.
            if(startIcon != 0) {
                Image(
                    painter = painterResource(id = startIcon),
                    contentDescription = "",
                    modifier = Modifier.newIconsCompatSizing(newIconsCompat),
                    colorFilter = ColorFilter.tint(
                        FigmaTheme.colors.icon.isEnabled(enabled)
                    )
                )
            } else {
                Spacer(
                    modifier = Modifier.newIconsCompatSizing(newIconsCompat)
                )
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = FigmaTheme.colors.text.isEnabled(enabled),
                    style = FigmaTheme.typography.inter16SemiBold,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // An empty or whitespace-only subtitle is skipped, which leaves the title alone
                // and vertically centred in the row.
                if(subtitle.isNotBlank()) {
                    // The subtitle may hold HTML markup. fromHtml in legacy mode parses it, and
                    // toString drops the styling, so only the plain text is shown and no tags
                    // appear.
                    Text(
                        text = Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY).toString(),
                        modifier = Modifier.width(IntrinsicSize.Max),
                        color = FigmaTheme.colors.textSecondary.isEnabled(enabled),
                        style = FigmaTheme.typography.inter14SemiBold,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // An end icon takes precedence over the chevron. Tapping it passes the title and the
        // unparsed subtitle string to onEndIconClick.
        if(endIcon != 0) {
            // The unbounded ripple lets the press feedback spread past the icon's own bounds.
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(id = endIcon),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false
                        ),
                        onClick = {
                            onEndIconClick.invoke(title, subtitle)
                        }
                    )
                    .newIconsCompatSizing(newIconsCompat),
                colorFilter = ColorFilter.tint(
                    FigmaTheme.colors.icon.isEnabled(enabled)
                )
            )
        } else {
            // Without an end icon, enabled items may show a chevron instead
            if(showChevron && enabled) {
                // The chevron has a fixed 24dp size with 16dp vertical padding, for 56dp in total,
                // which matches the row height set by the list. newIconsCompat does not affect it.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            vertical = 16.dp
                        )
                        .height(24.dp)
                        .width(24.dp),
                    colorFilter = ColorFilter.tint(
                        FigmaTheme.colors.icon.isEnabled(enabled)
                    )
                )
            }
        }
    }
}

/**
 * Builds the icon box. With newIconsCompat true it is 40dp square with a 6dp end gap, 46dp along
 * the row. With false it is 24dp square with a 16dp end gap, 40dp along the row. Because it is
 * appended with then, it comes after any modifiers already in the chain.
 */
fun Modifier.newIconsCompatSizing(newIconsCompat: Boolean): Modifier =
    this then (
            if (newIconsCompat) Modifier
                .padding(
                    end = 6.dp,
                )
                .height(40.dp)
                .width(40.dp) else Modifier
                .padding(
                    end = 16.dp,
                )
                .height(24.dp)
                .width(24.dp)
            )
