/*
 * Provides the search bar's leading search icon and trailing cancel icon as lambdas kept once on
 * an object. Both are tinted with the theme's tertiary toolbar text color, which is read when they
 * compose.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * Padding is applied after size, so the search glyph gets a 20dp by 32dp area. The cancel icon
 * takes its description from the platform cancel string.
 */
internal object ComposableSingletonsUISearchBarKt {
  // Leading search icon
  internal val searchIcon: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_search_unselected),
        contentDescription = stringResource(id = R.string.search),
        modifier = Modifier
          .size(32.dp)
          .padding(start = 12.dp),
        tint = FigmaTheme.colors.textToolbarTertiary,
      )
    }

  // Trailing cancel icon
  internal val cancelIcon: @Composable () -> Unit = {
      Icon(
        painter = painterResource(
          id = R.drawable.ic_cancel_round,
        ),
        contentDescription = stringResource(id = android.R.string.cancel),
        tint = FigmaTheme.colors.textToolbarTertiary,
      )
    }
}
