/*
 * Defines the back icon for the search screen, using the themed menu text color and a localized
 * description.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

val SearchScreenBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.back),
        tint = FigmaTheme.colors.textMenu,
    )
}
