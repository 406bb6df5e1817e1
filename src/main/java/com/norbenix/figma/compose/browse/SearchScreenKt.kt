/*
 * Shows file search results from a SearchViewModel and supplies the search bar used to type
 * queries. SearchScreen reads the view model's text value, result list and loading flag. It hands
 * the top app bar a search configuration whose callbacks send query edits and IME submits back to
 * the view model. It then shows the results, or an empty state, inside a pull-to-refresh
 * container. FileSearchBar lays out a back button, a weighted search field and a bottom divider
 * over the toolbar background.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.UIEmptyState
import com.norbenix.figma.compose.designsystem.ui.UISearchBar
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.filelist.FileDisplayPreference
import com.norbenix.figma.compose.filelist.FilePrototypeList
import com.norbenix.figma.model.File
import com.norbenix.figma.search.SearchViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun SearchScreen(
    onCancelSearch: () -> Unit,
    onFileClicked: (File) -> Unit,
    searchViewModel: SearchViewModel,
) {
    // Read once per composition rather than observed, so it is both the bar's initial text and the
    // query resubmitted on the IME action.
    val searchText = searchViewModel.searchFieldTextValue
    // Stays null until the LiveData emits, and during that time the refresh container shows
    // neither the list nor the empty state.
    val fileList by searchViewModel.searchResponseData.observeAsState()
    // A null loading value before the first emission is treated as not refreshing.
    val isLoading by searchViewModel.isLoading().observeAsState()

    // The IME action resubmits the current searchText with the flags false and true. Plain edits
    // go through the single-argument call.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.SearchTopAppBarData(
            initialTextFieldValue = searchText,
            onSearchQueryChanged = { searchViewModel.onSearchQueryChanged(it) },
            onCancelSearch = onCancelSearch,
            onSearchImeActionClicked = { searchViewModel.onSearchQueryChanged(searchText, false, true) }
        )
    )

    // The spinner follows isLoading. A pull calls the overload that takes only a boolean.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = isLoading ?: false),
        onRefresh = { searchViewModel.onSearchQueryChanged(false) },
        modifier = Modifier
            .fillMaxSize()
            .scaffoldContentVerticalPaddings()
            .imePadding(),
    ) {
        fileList?.let {
            // A response with zero files shows the empty-search illustration instead of an empty
            // list.
            if (it.isNotEmpty()) {
                // ORIGINAL_ORDER keeps the files in the order the view model returned them.
                FilePrototypeList(
                    it,
                    true,
                    onFileClicked = onFileClicked,
                    displayPreference = FileDisplayPreference.ORIGINAL_ORDER,
                )
            } else {
                UIEmptyState(
                    modifier = Modifier.fillMaxSize(),
                    imageRes = R.drawable.ic_empty_search,
                    imageContentDescriptionRes = R.string.empty_search_image_content_desc,
                    headerRes = R.string.empty_search_header,
                    instructionsRes = R.string.empty_search_instructions,
                )
            }
        }
    }
}

/**
 * The caller owns textValue and focusRequester, so the bar keeps no text state of its own.
 */
@Composable
fun FileSearchBar(
    textValue: TextFieldValue,
    focusRequester: FocusRequester,
    onSearchQueryChanged: (TextFieldValue) -> Unit,
    onCancelSearch: () -> Unit,
    onSearchImeActionClicked: () -> Unit,
) {
    Box(
        modifier = Modifier.background(color = FigmaTheme.colors.bgToolbar)
    ) {
        // Start padding is zero while the other sides get 16dp, which puts the back button flush
        // with the start edge.
        Row(
            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Overrides the row's Top alignment so the button centres against the search field.
            IconButton(
                onClick = onCancelSearch,
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // A null contentDescription means accessibility services do not announce the
                // chevron as a separate image.
                FigmaImage(
                    imageDrawable = R.drawable.ic_back_chevron,
                    contentDescription = null,
                    tint = FigmaTheme.colors.icon
                )
            }

            // weight(1f) gives the field all the width left after the back button.
            UISearchBar(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                textFieldValue = textValue,
                helpTextRes = R.string.search_files,
                onTextFieldValueChanged = onSearchQueryChanged,
                focusRequester = focusRequester,
                onSearchImeActionClicked = onSearchImeActionClicked,
            )

        }

        // Box stacks its children, so the divider is drawn over the bottom of the row, inside its
        // 16dp bottom padding.
        UIDivider(
            modifier = Modifier.align(Alignment.BottomStart)
        )
    }
}
