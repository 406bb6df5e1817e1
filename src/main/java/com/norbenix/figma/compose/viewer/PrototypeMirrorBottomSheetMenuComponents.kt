/*
 * Compose pieces for a modal bottom-sheet menu in the prototype viewer: a sheet wrapper, menu
 * rows, a header, and helpers that build styled header titles. The wrapper owns the
 * ModalBottomSheetState and hands it to the caller's content, so items inside the sheet can hide
 * it themselves. The caller opens the sheet through the showSheet flag and learns of closing
 * through onSwipeToClose, from back presses and from proposed moves to Hidden. Rows and the header
 * take their colors from FigmaTheme, dimmed through isEnabled when disabled. The string helpers
 * produce the AnnotatedString passed to the header, using the loading string resource wherever a
 * value is null.
 */
package com.norbenix.figma.compose.viewer

import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.isEnabled
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.newIconsCompatSizing
import kotlinx.coroutines.launch

/**
 * The sheet is opened only by showSheet becoming true; a false value never hides it. Closing comes
 * from a gesture, back press or content calling hide on the passed state, and onSwipeToClose lets
 * the caller reset its own flag to match.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PrototypeMirrorBottomSheetMenu(
    showSheet: Boolean,
    onSwipeToClose: () -> Unit,
    onSheetShown: () -> Unit,
    sheetContent: @Composable ColumnScope.(sheetState: ModalBottomSheetState) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves only between Hidden and Expanded. The confirm callback
    // returns true, so no change is ever vetoed; it only uses the check to report any proposed
    // move to Hidden.
    val state = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                onSwipeToClose()
            }
            true
        })

    // Enabled only while the sheet is visible, so back goes to the parent screen once the sheet is
    // hidden. The hide animation is launched, but the caller is notified at once rather than after
    // it ends.
    BackHandler(state.isVisible) {
        // If the sheet is visible, close it instead of the parent screen
        coroutineScope.launch { state.hide() }
        onSwipeToClose()
    }

    // Keyed on showSheet, so the effect restarts each time the flag changes. onDispose runs when
    // the key changes or the wrapper leaves composition, not when show finishes. For example,
    // false to true first disposes the old effect, calling onSheetShown, and then launches show.
    DisposableEffect(showSheet) {
        coroutineScope.launch {
            if (showSheet) {
                state.show()
            }
        }
        onDispose {
            onSheetShown()
        }
    }

    // The body lambda is empty: the layout draws only the scrim and the sheet, with nothing of its
    // own behind them.
    ModalBottomSheetLayout(
        sheetContent = {
            sheetContent(state)
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = FigmaTheme.colors.bg,
    ) {
    }
}

/**
 * One 56dp menu row plus an optional divider below it. The whole row is clickable only when
 * enabled. The end icon has its own click handler, which returns the row's title and subtitle and
 * is not gated by enabled.
 */
@Composable
fun PrototypeMirrorBottomSheetMenuItem(
    modifier: Modifier = Modifier,
    title: String = "",
    enabled: Boolean = true,
    subtitle: String = "",
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
    onClick: () -> Unit = {},
    onEndIconClick: (title: String, subtitle: String) -> Unit = { _, _ -> },
    showChevron: Boolean = false,
    newIconsCompat: Boolean = false,
    showDivider: Boolean = true,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the icon and texts all width left after the end icon, so long titles
        // ellipsize instead of pushing the end icon out.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (startIcon != null) {
                Image(
                    painter = painterResource(id = startIcon),
                    contentDescription = "",
                    modifier = Modifier.newIconsCompatSizing(newIconsCompat),
                    colorFilter = ColorFilter.tint(FigmaTheme.colors.icon.isEnabled(enabled))
                )
            } else {
                // The empty spacer takes the icon's size, keeping titles aligned with rows that do
                // have a start icon.
                Spacer(modifier = Modifier.newIconsCompatSizing(newIconsCompat))
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = FigmaTheme.colors.text.isEnabled(enabled),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FigmaTheme.typography.inter16SemiBold,
                )
                // Blank subtitles, the default among them, add no second line, so the title stays
                // centered in the row.
                if (subtitle.isNotBlank()) {
                    // The subtitle may hold HTML markup; it is flattened to plain text, so
                    // "<b>Frame</b> 2" shows as "Frame 2" with no bold.
                    val plainText = Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY)
                        .toString()
                    Text(
                        text = plainText,
                        modifier = Modifier.width(IntrinsicSize.Max), // attempts to use min width until the available width
                        color = FigmaTheme.colors.textSecondary.isEnabled(enabled),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = FigmaTheme.typography.inter14SemiBold,
                    )
                }
            }
        }
        // An end icon takes precedence; the chevron appears only when there is no end icon,
        // showChevron is set and the row is enabled.
        if (endIcon != null) {
            Image(
                painter = painterResource(id = endIcon),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onEndIconClick(title, subtitle) }
                    )
                    .newIconsCompatSizing(newIconsCompat),
                colorFilter = ColorFilter.tint(FigmaTheme.colors.icon.isEnabled(enabled))
            )
        } else if (showChevron && enabled) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .height(24.dp)
                    .width(24.dp),
                colorFilter = ColorFilter.tint(FigmaTheme.colors.icon.isEnabled(enabled))
            )
        }
    }
    // The divider is emitted after the Row into the parent layout, inset 16dp from the start to
    // line up with the row padding.
    if (showDivider) {
        UIDivider(
            modifier = Modifier.padding(start = 16.dp),
            color = FigmaTheme.colors.border,
            thickness = 1.dp
        )
    }
}

/**
 * The back arrow and the title are stacked in one Box, so fading the arrow in or out never moves
 * the centered title.
 */
@ExperimentalAnimationApi
@Composable
fun PrototypeMirrorBottomSheetMenuHeader(
    title: AnnotatedString,
    isBackPressVisible: Boolean = true,
    onClickBack: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = isBackPressVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClickBack
                    )
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                    .height(24.dp)
                    .width(24.dp)
                    .align(Alignment.CenterStart),
                colorFilter = ColorFilter.tint(FigmaTheme.colors.icon)
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = FigmaTheme.typography.h2.title,
        )
    }
}

/**
 * With a subtitle the result reads "title - subtitle", the title semi-bold and the rest normal
 * weight; for example ("Home", "Frame 1") gives "Home - Frame 1". A null title becomes the loading
 * string. Without a subtitle only the title or loading string appears.
 */
@Composable
fun headerOptionsAnnotatedString(
    optionsHeaderTitle: String?,
    optionsHeaderSubtitle: String?,
): AnnotatedString = buildAnnotatedString {
    if (optionsHeaderSubtitle != null) {
        withStyle(SpanStyle(color = FigmaTheme.colors.text, fontWeight = FontWeight.SemiBold)) {
            append(optionsHeaderTitle ?: stringResource(R.string.loading))
        }
        withStyle(SpanStyle(color = FigmaTheme.colors.text, fontWeight = FontWeight.Normal)) {
            append(" - ")
            append(optionsHeaderSubtitle ?: stringResource(R.string.loading))
        }
    } else {
        withStyle(SpanStyle(color = FigmaTheme.colors.text, fontWeight = FontWeight.SemiBold)) {
            append(optionsHeaderTitle ?: stringResource(R.string.loading))
        }
    }
}

/**
 * Single semi-bold span holding the title, or the loading string when the title is null.
 */
@Composable
fun headerDefaultAnnotatedString(title: String?): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(color = FigmaTheme.colors.text, fontWeight = FontWeight.SemiBold)) {
        append(title ?: stringResource(R.string.loading))
    }
}
