/*
 * Renders the Recents tab from a RecentsUIState without holding data of its own. The public
 * composable sets the top app bar and hands everything else to a private content composable. That
 * composable builds a pull-to-refresh lazy list: a prototype header and carousel, then a file
 * header, then either an empty state or a capped list of file rows. Every tap, refresh and "see
 * all" action is passed back to the caller through a callback.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTextStyles
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.emptystate.EmptyStateScreen
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.filelist.FileListItem
import com.norbenix.figma.compose.filelist.FilePrototypeListHeader
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Caps both the prototype carousel and the file rows, so with 10 recent files only the first 6 are
 * rendered; the full lists are reached through the see-all callbacks.
 */
private const val RECENT_ITEM_LIMIT = 6

/**
 * Entry point for the tab. It runs the top bar side effect first and then the content, applying
 * the scaffold's vertical paddings as the content modifier.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun RecentsScreen(
    recentsUIState: RecentsUIState,
    onSeeAllFilesSelected: () -> Unit,
    onSeeAllPrototypesSelected: () -> Unit,
    onPullDownToRefresh: () -> Unit,
    onFileClicked: (File) -> Unit,
    onPrototypeClicked: (Prototype) -> Unit,
    onAccountSettingsPressed: () -> Unit
) {

    // Passes main top bar data with the Recents title, wiring the settings entry to
    // onAccountSettingsPressed.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.MainTopAppBarData(
            title = stringResource(id = R.string.title_recents_tab),
            onSettingsEntryClicked = onAccountSettingsPressed
        )
    )

    RecentsScreenContent(
        recentsUIState = recentsUIState,
        modifier = Modifier.scaffoldContentVerticalPaddings(),
        onSeeAllFilesSelected = onSeeAllFilesSelected,
        onSeeAllPrototypesSelected = onSeeAllPrototypesSelected,
        onPullDownToRefresh = onPullDownToRefresh,
        onFileClicked = onFileClicked,
        onPrototypeClicked = onPrototypeClicked
    )
}

/**
 * The list body. The click callbacks default to no-ops, so previews or callers that pass only the
 * required callbacks still compose.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
private fun RecentsScreenContent(
    recentsUIState: RecentsUIState,
    onSeeAllFilesSelected: () -> Unit,
    onSeeAllPrototypesSelected: () -> Unit,
    onPullDownToRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    onFileClicked: (File) -> Unit = {},
    onPrototypeClicked: (Prototype) -> Unit = {}
) {
    val context = LocalContext.current

    val filesToDisplay = recentsUIState.files
    val prototypesToDisplay = recentsUIState.prototypes

    // The refresh indicator follows recentsUIState.isLoading on each recomposition. A pull only
    // calls onPullDownToRefresh, so the indicator stays until the caller's state reports that
    // loading has finished.
    SwipeRefresh(
        modifier = modifier,
        state = rememberSwipeRefreshState(recentsUIState.isLoading),
        onRefresh = onPullDownToRefresh
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(FigmaTheme.colors.bg)
        ) {
            // onSeeMore gets null instead of the callback when there are no prototypes, so the
            // header has no see-more action to invoke for an empty section.
            item {
                FilePrototypeListHeader(
                    text = stringResource(id = R.string.title_recent_protos_tab),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 16.dp),
                    onSeeMore = if (prototypesToDisplay.isEmpty()) null
                    else onSeeAllPrototypesSelected
                )
            }
            // The whole carousel is a single lazy item, so it is composed as one row of the column
            // however many prototypes it holds.
            item {
                PrototypeCarousel(
                    prototypes = prototypesToDisplay.take(RECENT_ITEM_LIMIT),
                    onPrototypeClicked = onPrototypeClicked
                )
            }
            // Uses a larger top padding than the prototype header (32dp vs 16dp), which spaces the
            // file section away from the carousel above it.
            item {
                FilePrototypeListHeader(
                    text = stringResource(R.string.title_recent_files_tab),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    onSeeMore = if (filesToDisplay.isEmpty()) null
                    else onSeeAllFilesSelected
                )
            }
            // With no files, two items are added instead of file rows: a box sized to the list's
            // viewport holding the empty state, then one text row.
            if (filesToDisplay.isEmpty()) {
                item {
                    // fillParentMaxSize makes this box as large as the LazyColumn's visible area,
                    // so the empty state fills a full screen of height below the headers.
                    Box(
                        modifier = Modifier
                            .fillParentMaxSize()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        EmptyStateScreen(
                            modifier = Modifier.padding(top = 24.dp),
                            title = stringResource(R.string.title_empty_recent_files),
                            imageIcon = painterResource(id = R.drawable.ic_commandline),
                            description = stringResource(R.string.desc_empty_recent_files)
                        )
                    }
                }
                items(1) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.desc_empty_recent_files),
                        style = FigmaTextStyles.Display.ED1,
                        color = FigmaTheme.colors.text,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The itemsIndexed call runs in both branches, but for an empty list it adds no rows,
            // so only the empty-state items appear.
            filesToDisplay.take(RECENT_ITEM_LIMIT).let { limitedFiles ->
                itemsIndexed(limitedFiles) { index, file ->
                    FileListItem(
                        file = file,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = { onFileClicked(file) }
                            )
                            .padding(16.dp)
                    )
                    // Draws a divider only between rows: with 6 files, indices 0 to 4 get one and
                    // index 5 does not, giving 5 dividers.
                    if (index != limitedFiles.lastIndex) {
                        TabRowDefaults.Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = FigmaTheme.colors.border
                        )
                    }
                }
            }
        }
    }
}
