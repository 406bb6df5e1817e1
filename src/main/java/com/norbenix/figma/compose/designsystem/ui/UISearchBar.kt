/*
 * Renders a single-line search field on top of UITextField without holding any text of its own.
 * The caller passes in the current TextFieldValue and gets every edit back through
 * onTextFieldValueChanged, including the clear button's reset. When enabled, the field binds the
 * focus requester and focus callback. When disabled, it only forwards taps to onClicked. The
 * preview keeps the value in remembered state to close that loop.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaIcons
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.text.UITextField

@Composable
fun UISearchBar(
    textFieldValue: TextFieldValue,
    @StringRes helpTextRes: Int,
    modifier: Modifier = Modifier,
    mainTextColor: Color = FigmaTheme.colors.textToolbar,
    helpTextColor: Color = FigmaTheme.colors.textToolbarTertiary,
    searchBoxBackgroundColor: Color = FigmaTheme.colors.bgToolbarSecondary,
    focusRequester: FocusRequester = remember { FocusRequester() },
    enabled: Boolean = true,
    onFocusChanged: (FocusState) -> Unit = {},
    onTextFieldValueChanged: (TextFieldValue) -> Unit = {},
    onSearchImeActionClicked: () -> Unit = {},
    onClicked: () -> Unit = {},
) {
    // The clear button appears only when the text is non-empty, so whitespace alone such as " "
    // still shows it.
    val showClearSearchFieldButton = textFieldValue.text.isNotEmpty()

    // A disabled search bar does not take focus; it only reports clicks.
    val searchModifier = if (enabled) {
        // Only this branch attaches focusRequester, so a requester passed in for a disabled bar is
        // never bound to the field.
        modifier.focusRequester(focusRequester).onFocusChanged(onFocusChanged)
    } else {
        // Setting indication to null removes the press feedback. The remembered interaction source
        // keeps the same instance across recompositions.
        modifier.clickable(onClick = onClicked, interactionSource = remember { MutableInteractionSource() }, indication = null)
    }
    val imeAction = ImeAction.Search

    // ImeAction.Search gives the keyboard a search key, and pressing it calls
    // onSearchImeActionClicked through keyboardActions. maxLines = 1 keeps the query on one line.
    UITextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChanged,
        modifier = searchModifier,
        mainTextColor = mainTextColor,
        textBoxBackgroundColor = searchBoxBackgroundColor,
        helpTextColor = helpTextColor,
        iconStart = {
            Icon(
                imageVector = FigmaIcons.Search,
                contentDescription = null,
            )
        },
        iconEnd = {
            AnimatedVisibility(
                visible = showClearSearchFieldButton,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Clearing sends an empty TextFieldValue with the cursor at 0 through the normal
                // change callback. Once the caller stores it, the next composition sees empty text
                // and fades this button out.
                IconButton(
                    onClick = { onTextFieldValueChanged(TextFieldValue()) },
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(32.dp),
                ) {
                    Icon(
                        imageVector = FigmaIcons.Clear,
                        contentDescription = null,
                    )
                }
            }
        },
        enabled = enabled,
        helpTextRes = helpTextRes,
        imeAction = imeAction,
        keyboardActions = KeyboardActions(onSearch = { onSearchImeActionClicked() }),
        maxLines = 1,
    )
}

@Preview
@Composable
fun PreviewUISearchBar() {
    // The state is remembered so typed text survives recomposition. Without the write-back in
    // onTextFieldValueChanged, typing would not appear because UISearchBar keeps no text itself.
    val state = remember {
        mutableStateOf(TextFieldValue())
    }
    FigmaTheme {
        Surface(color = FigmaTheme.colors.bgToolbar) {
            UISearchBar(
                textFieldValue = state.value,
                helpTextRes = R.string.search,
                modifier = Modifier.padding(16.dp),
                onTextFieldValueChanged = {
                    state.value = it
                },
            )
        }
    }
}
