/*
 * Shows either recent files or recent prototypes, chosen by a RecentsSeeAllFilter. The public
 * entry point sets the top bar title and back action, then delegates to a private overload. That
 * overload reads the recents store as Compose state, empties whichever list the filter excludes,
 * and passes both lists to the shared FilePrototypeList. Clicks go straight to the caller's
 * callbacks.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.accounts.getRecentsRepo
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.filelist.FilePrototypeList
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.recents.repo.RecentFilesAndPrototypes

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun RecentsSeeAllScreen(
    recentsSeeAllFilter: RecentsSeeAllFilter,
    onFileClicked: (File) -> Unit,
    onPrototypeClicked: (Prototype) -> Unit,
    onBackPressed: () -> Unit
) {
    TopAppBarUpdateSideEffect(
        data = UITopAppBarData.TopAppBarWithBackNavigationData(
            title = stringResource(
                id = if (recentsSeeAllFilter == RecentsSeeAllFilter.FILES) {
                    R.string.title_recent_files_tab
                } else {
                    R.string.title_recent_protos_tab
                }
            ),
            onBackClicked = onBackPressed
        )
    )

    // Named argument modifier selects the private overload, adding the scaffold's vertical
    // paddings to the list container.
    RecentsSeeAllScreen(
        recentsSeeAllFilter,
        onFileClicked,
        onPrototypeClicked,
        modifier = Modifier.scaffoldContentVerticalPaddings()
    )
}

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
private fun RecentsSeeAllScreen(
    filter: RecentsSeeAllFilter,
    onFileClicked: (File) -> Unit,
    onPrototypeClicked: (Prototype) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one repo instance across recompositions instead of calling getRecentsRepo on
    // each.
    val recentsRepo = remember { getRecentsRepo() }
    // A default-constructed RecentFilesAndPrototypes is the initial value until the flow emits,
    // and each emission recomposes the screen.
    val recentFiles by recentsRepo.store.dataFlow().collectAsState(RecentFilesAndPrototypes())

    // Passing an empty list for the unselected kind makes the shared list show one kind only, e.g.
    // FILES leaves prototypes as emptyList().
    val files = if (filter == RecentsSeeAllFilter.FILES) recentFiles.files else emptyList()
    val prototypes = if (filter == RecentsSeeAllFilter.PROTOTYPES) recentFiles.prototypes else emptyList()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        FilePrototypeList(
            files = files,
            prototypes = prototypes,
            onFileClicked = { onFileClicked(it) },
            onPrototypeClicked = { onPrototypeClicked(it) }
        )
    }
}
