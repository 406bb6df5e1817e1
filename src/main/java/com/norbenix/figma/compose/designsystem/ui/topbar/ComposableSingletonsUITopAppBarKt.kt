/*
 * Builds a preview of UITopAppBar from composable lambdas kept as properties of this object. The
 * small icon lambdas are wrapped in RowScope action lambdas, which add IconButtons.
 * topAppBarPreview passes these as the navigationIcon, actions and titleDecorator arguments of
 * three stacked bars. Every IconButton here has an empty onClick, so taps do nothing.
 */
package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

object ComposableSingletonsUITopAppBarKt {

    /**
     * Only this icon sets a content description, taken from the back string, so accessibility
     * services can announce it. painterResource and stringResource must run during composition, so
     * it is a composable lambda and not a painter value.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.back),
        )
    }

    /**
     * Color.Unspecified keeps the filled star's own colors. shareIcon passes no tint, so it takes
     * the surrounding content color.
     */
    internal val filledStarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_star_filled),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }

    internal val shareIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_share_toolbar),
            contentDescription = null,
        )
    }

    /**
     * The RowScope receiver places both buttons in the bar's action row, with the star first and
     * share second.
     */
    internal val starAndShareActions: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = filledStarIcon,
        )
        IconButton(
            onClick = {},
            content = shareIcon,
        )
    }

    /**
     * This draws the same icon as accountBarTitleDecorator. Each bar in topAppBarPreview gets its
     * own instance.
     */
    internal val centeredBarTitleDecorator: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_branches),
            contentDescription = null,
            tint = Color.White,
        )
    }

    /**
     * The tint comes from FigmaTheme.colors.iconBrand each time this composes, so it follows the
     * theme instead of being fixed like the white title decorators.
     */
    internal val accountIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_account_unselected),
            contentDescription = null,
            tint = FigmaTheme.colors.iconBrand,
        )
    }

    internal val accountAction: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = accountIcon,
        )
    }

    internal val accountBarTitleDecorator: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_branches),
            contentDescription = null,
            tint = Color.White,
        )
    }

    // Preview content showing the three top bar variants stacked in a column
    internal val topAppBarPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This bar passes all five arguments used in this preview, and it is the only one with
            // centerAlignTitle and a navigationIcon.
            UITopAppBar(
                title = "Centered Title",
                centerAlignTitle = true,
                navigationIcon = backIcon,
                actions = starAndShareActions,
                titleDecorator = centeredBarTitleDecorator,
            )
            // Modifier.size sets both width and height to 40.dp, but inside a Column only the
            // height spaces the bars apart.
            Spacer(modifier = Modifier.size(40.dp))
            // Passes only a title, so every other setting comes from UITopAppBar's default
            // arguments.
            UITopAppBar(
                title = "Left Aligned Title",
            )
            Spacer(modifier = Modifier.size(40.dp))
            // Leaves out navigationIcon and centerAlignTitle, which also fall back to their
            // defaults.
            UITopAppBar(
                title = "Title with Account Icon",
                actions = accountAction,
                titleDecorator = accountBarTitleDecorator,
            )
        }
    }
}
