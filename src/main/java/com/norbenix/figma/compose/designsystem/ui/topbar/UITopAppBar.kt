/*
 * Builds a themed top app bar as a full-width column in the toolbar background colour. The column
 * stacks a Material 3 app bar, optional extra content and a closing divider. The public entry
 * passes its options to a private helper, which picks a centre-aligned or start-aligned Material
 * bar from one flag. Both bars get the same navigation button, actions row and shared theme
 * colours, but differ in title styling.
 */
package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider

/**
 * With every default the bar shows an empty title, no navigation button and no actions, and only
 * the divider follows it; navigationIconOnClick has no effect when navigationIcon is null.
 */
@Composable
fun UITopAppBar(
    title: String = "",
    centerAlignTitle: Boolean = false,
    navigationIcon: @Composable (() -> Unit)? = null,
    navigationIconOnClick: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit)? = null,
    titleDecorator: @Composable (() -> Unit)? = null,
    widgetContent: @Composable (ColumnScope.() -> Unit)? = null
) {
    // The column, not the Material bar, fills the width and paints the background, so any
    // widgetContent below the bar sits on the same toolbar colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(FigmaTheme.colors.bgToolbar),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UITopAppBarInternal(
            title = title,
            centerTitle = centerAlignTitle,
            navigationIcon = navigationIcon,
            navigationIconOnClick = navigationIconOnClick,
            actions = actions,
            titleDecorator = titleDecorator
        )
        // Runs in the column's scope, so widget content stacks under the bar and above the
        // divider; null adds nothing between them.
        widgetContent?.invoke(this)
        UIDivider()
    }
}

@Composable
private fun UITopAppBarInternal(
    title: String,
    centerTitle: Boolean,
    navigationIcon: @Composable (() -> Unit)?,
    navigationIconOnClick: () -> Unit,
    actions: @Composable (RowScope.() -> Unit)?,
    titleDecorator: @Composable (() -> Unit)? = null
) {
    // Centre mode pads the title row 30 dp on both sides and uses the h2 title style; start mode
    // pads only the end and uses h1.
    if (centerTitle) {
        val colors = topAppBarColors()
        CenterAlignedTopAppBar(
            title = {
                Row(
                    modifier = Modifier.padding(horizontal = 30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 8.dp
                    )
                ) {
                    // The decorator sits before the title text in the same row, 8 dp apart, and is
                    // skipped when null.
                    titleDecorator?.invoke()
                    // One line with ellipsis, so a long title is cut rather than wrapping the bar
                    // taller.
                    Text(
                        text = title,
                        color = FigmaTheme.colors.textMenu,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = FigmaTheme.typography.h2.title
                    )
                }
            },
            navigationIcon = {
                if (navigationIcon != null) IconButton(
                    onClick = navigationIconOnClick
                ) { navigationIcon() }
            },
            actions = {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Actions run in this inner row's scope, so any RowScope modifiers they use
                    // apply to this row.
                    actions?.invoke(this)
                }
            },
            colors = colors
        )
    } else {
        // Same colour set as the centre branch, so switching modes changes layout and type style
        // but not colours.
        val colors = topAppBarColors()
        TopAppBar(
            title = {
                Row(
                    modifier = Modifier.padding(end = 30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 8.dp
                    )
                ) {
                    titleDecorator?.invoke()
                    Text(
                        text = title,
                        color = FigmaTheme.colors.textMenu,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = FigmaTheme.typography.h1.title,
                    )
                }
            },
            navigationIcon = {
                if (navigationIcon != null) IconButton(
                    onClick = navigationIconOnClick
                ) { navigationIcon() }
            },
            actions = {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    actions?.invoke(this)
                }
            },
            colors = colors
        )
    }
}

/**
 * Built from the centre-aligned defaults yet also passed to the plain TopAppBar; it sets
 * container, title and both icon colours, and is public so other bars can reuse it.
 */
@Composable
fun topAppBarColors(): TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
    containerColor = FigmaTheme.colors.bgToolbar,
    titleContentColor = FigmaTheme.colors.textMenu,
    actionIconContentColor = FigmaTheme.colors.textMenu,
    navigationIconContentColor = FigmaTheme.colors.textMenu
)

/**
 * Wraps its body in FigmaTheme so anything placed inside can read the theme's colours and
 * typography in the preview.
 */
@Preview
@Composable
fun PreviewUITopAppBar() = FigmaTheme {

}
