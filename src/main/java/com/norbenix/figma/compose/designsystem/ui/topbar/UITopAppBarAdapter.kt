/*
 * Turns each kind of UITopAppBarData into a top bar on screen. UITopAppBarAdapter picks a builder
 * by the runtime type of the data object. Most builders read fields from their data object and
 * fill the slots of UITopAppBar: title, navigation icon, actions, title decorator and widget
 * content. SearchTopAppBar instead draws FileSearchBar, keeps its own text state and asks for
 * focus after a delay. Click and change callbacks from the data are passed on unchanged, so the
 * data object decides what each tap does.
 */
package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.accountsettings.AccountSettingsEntryPoint
import com.norbenix.figma.compose.accountsettings.LocalAccountSettingsEntryPointData
import com.norbenix.figma.compose.browse.FileSearchBar
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UISearchBar

import kotlinx.coroutines.delay

/**
 * Milliseconds SearchTopAppBar waits after it enters composition before it requests focus on its
 * field.
 */
private const val FOCUS_ON_SEARCH_BAR_OPEN_DELAY_MS = 300L

/**
 * A library-app common adapter that can be invoked to obtain the correct [UITopAppBar] configuration
 * from a given [data] object.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun UITopAppBarAdapter(data: UITopAppBarData) {
    when (data) {
        // Empty emits no composable at all, so no bar is drawn.
        UITopAppBarData.Empty -> {}
        is UITopAppBarData.MainTopAppBarData -> MainTopAppBar(data)
        is UITopAppBarData.TopAppBarWithBackNavigationData -> TopAppBarWithBackNavigation(data)
        is UITopAppBarData.FileViewerTopAppBarData -> FileViewerTopAppBar(data)
        is UITopAppBarData.BrowseTopAppBarData -> BrowseTopAppBar(data)
        is UITopAppBarData.SearchTopAppBarData -> SearchTopAppBar(data)
        is UITopAppBarData.ProjectTopAppBarData -> ProjectTopAppBar(data)
    }
}

/**
 * A library-app specific [MainTopAppBarData] configuration.
 */
@Composable
fun MainTopAppBar(data: UITopAppBarData.MainTopAppBarData) {
    // The composition local is read in this function body and captured by the actions lambda. The
    // entry point that uses it is drawn only when showSettingsEntry is true.
    val accountSettingsEntryPointData = LocalAccountSettingsEntryPointData.current
    UITopAppBar(
        title = data.title,
        actions = {
            if (data.showSettingsEntry) {
                AccountSettingsEntryPoint(
                    accountSettingsEntryPointData = accountSettingsEntryPointData,
                    onClick = data.onSettingsEntryClicked
                )
            }
        }
    )
}

/**
 * A library-app specific [TopAppBarWithBackNavigationData] configuration.
 */
@Composable
fun TopAppBarWithBackNavigation(data: UITopAppBarData.TopAppBarWithBackNavigationData) {
    UITopAppBar(
        title = data.title,
        centerAlignTitle = data.centerAlignTitle,
        navigationIcon = {
            if (data.useExitIcon) {
                // useExitIcon only swaps the icon. Both icons call the same onBackClicked handler.
                UITopAppBarNavigationIcons.Exit()
            } else {
                UITopAppBarNavigationIcons.Back()
            }
        },
        navigationIconOnClick = data.onBackClicked
    )
}

/**
 * A library-app specific [FileViewerTopAppBarData] configuration.
 */
@Composable
fun FileViewerTopAppBar(data: UITopAppBarData.FileViewerTopAppBarData) {
    UITopAppBar(
        title = data.fileName ?: stringResource(id = R.string.title_activity_file_viewer),
        centerAlignTitle = true,
        navigationIcon = { UITopAppBarNavigationIcons.Exit() },
        navigationIconOnClick = data.onExitClicked,
        titleDecorator = {
            if (data.isSideBranch) {
                // The branch icon is drawn next to the title only when isSideBranch is true. It is
                // a fixed 24dp icon tinted with the disabled menu colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_branches),
                    contentDescription = stringResource(R.string.branches_desc),
                    modifier = Modifier.size(24.dp),
                    tint = FigmaTheme.colors.iconMenuDisabled
                )
            }
        }
    )
}

/**
 * A library-app specific [BrowseTopAppBarData] configuration.
 */
@Suppress("MagicNumber")
@Composable
fun BrowseTopAppBar(data: UITopAppBarData.BrowseTopAppBarData) {
    val accountSettingsEntryPointData = LocalAccountSettingsEntryPointData.current
    // Unlike MainTopAppBar, this bar always shows the settings entry point, and its title is a
    // fixed string.
    UITopAppBar(
        title = stringResource(id = R.string.title_search),
        actions = {
            AccountSettingsEntryPoint(
                accountSettingsEntryPointData = accountSettingsEntryPointData,
                onClick = data.onSettingsEntryClicked
            )
        },
        widgetContent = {
            UISearchBar(
                textFieldValue = TextFieldValue(),
                helpTextRes = R.string.search_files,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                enabled = false,
                onClicked = data.onSearchBarClicked
            )
        }
    )
}

/**
 * A library-app specific [SearchTopAppBarData] configuration.
 */
@Composable
fun SearchTopAppBar(data: UITopAppBarData.SearchTopAppBarData) {
    // remember has no key here, so initialTextFieldValue is read only on first composition. Later
    // data objects with a different initial value do not reset the text while this stays composed.
    val textState = remember { mutableStateOf(data.initialTextFieldValue) }
    val focusRequester = remember { FocusRequester() }

    // Request focus on the search bar a short moment after it opens.
    LaunchedEffect(Unit) {
        // The Unit key runs this effect once per entry into composition, not on every
        // recomposition. If the bar leaves composition within the 300 ms, the coroutine is
        // cancelled and no focus request is made.
        delay(FOCUS_ON_SEARCH_BAR_OPEN_DELAY_MS)
        focusRequester.requestFocus()
    }

    FileSearchBar(
        textValue = textState.value,
        focusRequester = focusRequester,
        onSearchQueryChanged = remember(
            // Note: it is important to include |data| otherwise we will be using a stale
            // |data.onSearchQueryChanged| reference.
            textState, data
        ) {
            {
                // Local state is updated first so the field shows the new value. The value is then
                // passed to the caller's handler.
                textState.value = it
                data.onSearchQueryChanged(it)
            }
        },
        onCancelSearch = data.onCancelSearch,
        onSearchImeActionClicked = data.onSearchImeActionClicked
    )
}

/**
 * A library-app specific [ProjectTopAppBarData] configuration.
 */
@Composable
fun ProjectTopAppBar(data: UITopAppBarData.ProjectTopAppBarData) {
    UITopAppBar(
        title = data.projectName,
        navigationIcon = { UITopAppBarNavigationIcons.Back() },
        navigationIconOnClick = data.onBackClicked,
        actions = {
            if (!data.isDraftsProject && data.isFavorite != null) {
                // The star shows only for non-drafts projects whose favourite state is known. A
                // null isFavorite hides it, and so does a drafts project.
                IconButton(
                    onClick = data.onFavoriteToggled
                ) {
                    // isFavorite is nullable here, so it is compared with true. The filled star
                    // uses Color.Unspecified, which leaves the drawable's own colours untinted,
                    // while the empty star is tinted with textMenu.
                    if (data.isFavorite == true) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star_filled),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star_empty),
                            contentDescription = null,
                            tint = FigmaTheme.colors.textMenu
                        )
                    }
                }
            }
            IconButton(
                onClick = data.onShareClicked,
                content = ComposableSingletonsUITopAppBarAdapterKt.shareIcon,
            )
        }
    )
}
