/*
 * Renders SearchScreen for a navigation destination, passing it the back and file-navigation
 * callbacks along with a SearchViewModel.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.browse.SearchScreen
import com.norbenix.figma.model.File
import com.norbenix.figma.search.SearchViewModel

internal class SearchDestinationContent(
    private val onBackPressed: () -> Unit,
    private val navigateToFile: (File) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        // No factory is given, so the default factory creates the view model, and an existing
        // instance for the same owner is reused.
        val viewModel = viewModel(SearchViewModel::class.java)

        SearchScreen(
            onBackPressed,
            navigateToFile,
            viewModel
        )
    }
}
