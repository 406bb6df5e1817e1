/*
 * Exposes ProjectViewModel.refresh as a no-argument callback object that calls it on each
 * invocation.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.browse.ProjectViewModel

internal class RefreshProjectAction(
    private val viewModel: ProjectViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.refresh()
    }
}
