/*
 * Adapts a navigation callback that takes a filter into a no-argument callback that always passes
 * RecentsSeeAllFilter.PROTOTYPES to it.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.recent.RecentsSeeAllFilter

internal class RecentsSeeAllPrototypesAction(
        private val navigateToRecentsSeeAll: (RecentsSeeAllFilter) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            navigateToRecentsSeeAll.invoke(RecentsSeeAllFilter.PROTOTYPES)
        }
    }
