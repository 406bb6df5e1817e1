package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R

/**
 * The glyphs a top bar's navigation button shows; the button itself handles the click.
 */
object UITopAppBarNavigationIcons {
    @Composable
    fun Back() {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.back),
        )
    }

    @Composable
    fun Exit() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
        )
    }
}
