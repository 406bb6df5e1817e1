package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.browse.TeamViewModel

/**
 * Bound reference to [TeamViewModel.refresh].
 */
internal class TeamRefreshReference(private val receiver: TeamViewModel) : Function0<Unit> {
    /**
     * receiver is the TeamViewModel passed to the constructor, so this cast always holds.
     */
    override fun invoke() {
        (receiver as TeamViewModel).refresh()
    }
}
