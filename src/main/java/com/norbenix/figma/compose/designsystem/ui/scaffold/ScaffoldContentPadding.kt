package com.norbenix.figma.compose.designsystem.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/**
 * The content paddings the home Scaffold hands its content (top bar above, bottom bar below).
 * Outside a Scaffold there is nothing to pad for.
 */
val LocalScaffoldContentPadding: ProvidableCompositionLocal<PaddingValues> =
    compositionLocalOf { PaddingValues(0.dp) }

/**
 * Keeps content clear of the Scaffold's top bar and, unless [includeBottomPadding] is false, of its
 * bottom bar.
 */
fun Modifier.scaffoldContentVerticalPaddings(includeBottomPadding: Boolean = true): Modifier = composed {
    val paddings = LocalScaffoldContentPadding.current
    padding(
        top = paddings.calculateTopPadding(),
        bottom = if (includeBottomPadding) paddings.calculateBottomPadding() else 0.dp,
    )
}
