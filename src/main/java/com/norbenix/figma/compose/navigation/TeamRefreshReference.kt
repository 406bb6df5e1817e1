/*
 * Lets TeamViewModel.refresh be passed wherever a plain () -> Unit callback is expected.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.browse.TeamViewModel

/**
 * Bound reference to [TeamViewModel.refresh].
 */
internal class TeamRefreshReference(private val receiver: TeamViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
