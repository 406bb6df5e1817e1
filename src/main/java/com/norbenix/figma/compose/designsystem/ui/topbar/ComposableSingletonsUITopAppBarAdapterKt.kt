/*
 * Holds composable icon lambdas, created once as properties of this object, for the topbar
 * package's icon slots. exitIcon and backIcon delegate to UITopAppBarNavigationIcons.
 */
package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.norbenix.figma.R

object ComposableSingletonsUITopAppBarAdapterKt {

    internal val exitIcon: @Composable () -> Unit = {
        UITopAppBarNavigationIcons.Exit()
    }

    internal val backIcon: @Composable () -> Unit = {
        UITopAppBarNavigationIcons.Back()
    }

    /**
     * Color.Unspecified skips tinting, so the share drawable keeps its own colors.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_share_toolbar),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
