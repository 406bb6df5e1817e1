/*
 * Lays out a section header row with a title on the left and, only when a callback is passed, a
 * brand-colored see-all link on the right that calls it when tapped; both texts share the same
 * semibold style and side padding.
 */
package com.norbenix.figma.compose.filelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

@Composable
fun FilePrototypeListHeader(
    text: String,
    modifier: Modifier = Modifier,
    onSeeMore: (() -> Unit)? = null
) {
    // SpaceBetween pushes the link to the far end; with no callback, the title sits alone at the
    // start.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.inter16SemiBold
        )
        onSeeMore?.let { onSeeMore ->
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        onClick = { onSeeMore() }
                    )
                    .padding(horizontal = 16.dp),
                color = FigmaTheme.colors.textBrand,
                style = FigmaTheme.typography.inter16SemiBold
            )
        }
    }
}
