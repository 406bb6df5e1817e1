/*
 * Exposes RecentsViewModel.refresh as a no-argument callback object that calls it on each
 * invocation.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.recent.RecentsViewModel

internal class RecentsRefreshAction(private val viewModel: RecentsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.refresh()
    }
}
