package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.browse.TeamViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [TeamViewModel.refresh].
 */
internal class TeamRefreshReference(teamViewModel: TeamViewModel) :
    FunctionReferenceImpl(0, teamViewModel, TeamViewModel::class.java, "refresh", "refresh()V", 0), Function0<Unit> {
    /**
     * receiver is the TeamViewModel passed to the constructor, so this cast always holds.
     */
    override fun invoke() {
        (receiver as TeamViewModel).refresh()
    }
}
